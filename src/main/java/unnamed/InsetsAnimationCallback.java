/*
 * Abstract callback for inset animations: subclasses supply the insets and react to start and end;
 * the no-argument constructor passes a new WindowInsetsWrapper.
 */
package unnamed;

public abstract class InsetsAnimationCallback {
    public abstract WindowInsetsWrapper getInsets();

    public abstract void onEnd(InsetsAnimationState animation);

    public InsetsAnimationCallback(WindowInsetsWrapper insets) {
    }

    public final void release() {
    }

    public InsetsAnimationCallback() {
        this(new WindowInsetsWrapper());
    }

    public abstract void onStart(InsetsAnimationState animation);
}
