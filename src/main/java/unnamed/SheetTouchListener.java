/*
 * Lets the user drag a PeopleTab sheet up and down, then settles it with animateSheet. The touch
 * state is kept in PeopleTab fields: touchDownX holds the raw Y of the down event, touchDownY
 * holds the sheet's starting translation, and velocityTracker exists only between down and up or
 * cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public final class SheetTouchListener implements View.OnTouchListener
{
    public final PeopleTab dragger;
    
    public SheetTouchListener(final PeopleTab dragger) {
        this.dragger = dragger;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action codes: 0 is ACTION_DOWN, 2 is ACTION_MOVE, 1 is ACTION_UP and 3 is ACTION_CANCEL.
        switch (motionEvent.getActionMasked()) {
            default: {
                return false;
            }
            case 0: {
                this.dragger.touchDownX = motionEvent.getRawY();
                final PeopleTab dragger = this.dragger;
                final View sheet = this.dragger.sheet;
                if (sheet == null) {
                    RuntimeChecks.throwUninitialized("sheet");
                    throw null;
                }
                dragger.touchDownY = sheet.getTranslationY();
                final PeopleTab dragger2 = this.dragger;
                final VelocityTracker obtain = VelocityTracker.obtain();
                obtain.addMovement(motionEvent);
                dragger2.velocityTracker = obtain;
                // Returning true claims the gesture, so move and up events keep arriving.
                return true;
            }
            case 2: {
                final VelocityTracker velocityTracker = this.dragger.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                }
                final View sheet2 = this.dragger.sheet;
                if (sheet2 == null) {
                    RuntimeChecks.throwUninitialized("sheet");
                    throw null;
                }
                // Raw screen Y is used, so moving the sheet does not shift the coordinates.
                // Example: starting translation 100 plus a 40px finger move down gives 140, which
                // is then clamped with collapsedHeight().
                sheet2.setTranslationY(ActivityCounter.clamp(motionEvent.getRawY() + this.dragger.touchDownY - this.dragger.touchDownX, this.dragger.collapsedHeight()));
                this.dragger.updateLocateButton();
                return true;
            }
            case 1:
            case 3: {
                final VelocityTracker velocityTracker2 = this.dragger.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.addMovement(motionEvent);
                }
                final VelocityTracker velocityTracker3 = this.dragger.velocityTracker;
                if (velocityTracker3 != null) {
                    // 1000 gives velocity in pixels per second, the unit the 800 threshold uses.
                    velocityTracker3.computeCurrentVelocity(1000);
                }
                final VelocityTracker velocityTracker4 = this.dragger.velocityTracker;
                float yVelocity;
                if (velocityTracker4 != null) {
                    yVelocity = velocityTracker4.getYVelocity();
                }
                else {
                    yVelocity = 0.0f;
                }
                final float n = yVelocity;
                final VelocityTracker velocityTracker5 = this.dragger.velocityTracker;
                if (velocityTracker5 != null) {
                    // The tracker is recycled and the field cleared so the next down obtains a new
                    // one.
                    velocityTracker5.recycle();
                }
                this.dragger.velocityTracker = null;
                final boolean b3;
                // A small movement counts as a tap; otherwise fling speed or the resting position decides
                if (Math.abs(motionEvent.getRawY() - this.dragger.touchDownX) > this.dragger.activity.getUi().dp(6)) {
                    // For a drag over 6dp: a fling faster than 800px/s gives true only when moving
                    // up. Otherwise the result is true when the sheet rests above half of
                    // collapsedHeight. With collapsedHeight 400, a slow drag ending at 150 gives
                    // true.
                    if (Math.abs(n) > 800.0f) {
                        b3 = (n < 0.0f);
                    }
                    else {
                        final View sheet3 = this.dragger.sheet;
                        if (sheet3 == null) {
                            RuntimeChecks.throwUninitialized("sheet");
                            throw null;
                        }
                        b3 = (sheet3.getTranslationY() < this.dragger.collapsedHeight() / 2.0f);
                    }
                }
                else {
                    final View sheet4 = this.dragger.sheet;
                    if (sheet4 == null) {
                        RuntimeChecks.throwUninitialized("sheet");
                        throw null;
                    }
                    // A tap inverts the position test, so a sheet resting past the halfway point
                    // gets true and one above it gets false.
                    b3 = (sheet4.getTranslationY() > this.dragger.collapsedHeight() / 2.0f);
                }
                this.dragger.animateSheet(b3);
                return true;
            }
        }
    }
}
