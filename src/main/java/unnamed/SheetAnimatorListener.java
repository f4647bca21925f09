/*
 * On each animation frame, sets the people tab's sheet translationY to the animator's current
 * value, then calls the tab's updateLocateButton against the new position.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Moves the people tab's sheet as its open/close animation runs (kind 1). */
public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PeopleTab tab;
    public final byte kind;

    public SheetAnimatorListener(PeopleTab tab, byte kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is read through Number, so both float and int animators work here.
        tab.sheet.setTranslationY(((Number) animation.getAnimatedValue()).floatValue());
        tab.updateLocateButton();
    }
}
