/*
 * Abstract StateTracker base whose constructor passes null and 0 to BinderStub.
 */
package unnamed;

public abstract class BaseStateTracker extends BinderStub implements StateTracker {
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
   }

   protected BaseStateTracker() {
      super(null, 0);
   }
}
