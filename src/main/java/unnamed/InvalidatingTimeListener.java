/*
 * Listens to a TimeAnimator for one PinAnimationView. The total and delta times passed to
 * onTimeUpdate are ignored, and only invalidate() is called.
 */
package unnamed;

import android.animation.TimeAnimator;

/** Redraws the view on every animator tick. */
public final class InvalidatingTimeListener implements TimeAnimator.TimeListener {
    public final PinAnimationView view;

    public InvalidatingTimeListener(PinAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onTimeUpdate(TimeAnimator timeAnimator, long j, long j2) {
        this.view.invalidate();
    }
}
