/*
 * Routes one Animator's callbacks to one of three owners, chosen by the kind byte given at
 * construction: 0 is an ActionBarOverlayLayout, 1 a MapAnimationController, and 2 a
 * RotateGestureListener whose detector does the work. The target is cast on every callback, so the
 * object passed in must match its kind or a ClassCastException follows. For the map owners, start
 * cancels pending ticker transitions and then notifies the dispatcher with 1, cancel only cancels
 * transitions, and end calls finish. The overlay owner clears its current top animator and fling
 * flag on both cancel and end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    /**
     * Fixed for the listener's lifetime; it decides which type target is cast to in each callback.
     */
    public final byte kind;
    public final Object target;

    public AnimationStateListener(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                // Cancel and end reset the overlay's animator and fling flag the same way.
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;
            case 1:
                ((MapAnimationController) this.target).ticker.cancelTransitions();
                return;
            // Any kind other than 0 and 1 lands here, so a value such as 3 is handled as a rotate
            // gesture target on cancel and end.
            default:
                ((org.maplibre.android.maps.RotateGestureListener) this.target).detector.ticker.cancelTransitions();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;
            case 1:
                ((MapAnimationController) this.target).finish();
                return;
            default:
                ((org.maplibre.android.maps.RotateGestureListener) this.target).detector.finish();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                MapAnimationController mapAnimationController = (MapAnimationController) this.target;
                // Pending transitions are cancelled before the dispatcher announces the start.
                mapAnimationController.ticker.cancelTransitions();
                mapAnimationController.dispatcher.notifyStarted(1);
                return;
            case 2:
                org.maplibre.android.maps.RotateGestureListener mapComponent = (org.maplibre.android.maps.RotateGestureListener) this.target;
                mapComponent.detector.ticker.cancelTransitions();
                mapComponent.detector.dispatcher.notifyStarted(1);
                return;
            // Kind 0, and any kind above 2, gets no start handling and falls through to the
            // adapter's empty method.
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
