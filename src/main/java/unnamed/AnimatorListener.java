/*
 * Passes each frame of a ValueAnimator to one target, chosen by kind. The target either stores the
 * animated float and redraws itself, or takes it through a setter.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Animation steps, by kind, each taking the animated float: 0 a ToggleSwitch thumb, 2 the splash
 * PinMarkView drawing, 3 the welcome story position.
 */
public final class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public AnimatorListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects a float animator such as one from ValueAnimator.ofFloat; any other
        // value type fails here with a ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        switch (this.kind) {
            case 0: {
                ToggleSwitch toggle = (ToggleSwitch) this.target;
                toggle.checkedProgress = value;
                // invalidate only schedules a redraw, so the next onDraw reads the new
                // checkedProgress.
                toggle.invalidate();
                return;
            }
            case 2: {
                PinMarkView mark = (PinMarkView) this.target;
                mark.progress = value;
                mark.invalidate();
                return;
            }
            // Every kind other than 0 and 2, including 3, treats the target as a
            // CommuteAnimationView.
            default:
                ((CommuteAnimationView) this.target).setFrac(value);
                return;
        }
    }
}
