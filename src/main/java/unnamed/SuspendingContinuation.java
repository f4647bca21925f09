package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final SuspendBody owner;

   public SuspendingContinuation(SuspendBody owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label, keeping the step in the low bits, before the owner is re-entered
      // with this continuation.
      this.label |= Integer.MIN_VALUE;
      this.owner.invoke(null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
