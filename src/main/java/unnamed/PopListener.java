package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.whereareyou.MainActivity;

/** At the end of the pop slide: the popped screen is detached, or only hidden when it is cached. */
public final class PopListener extends AnimatorListenerAdapter {
    public final BaseScreen screen;
    public final MainActivity activity;
    public final byte kind;

    public PopListener(BaseScreen screen, MainActivity activity, byte kind) {
        this.screen = screen;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        BaseScreen screen = this.screen;
        // The view's animator keeps its listener, so it is cleared before the view animates again.
        screen.getView().animate().setListener(null);
        if (screen.getCacheKey() == null) {
            this.activity.detachScreen(screen);
        } else {
            screen.getView().setVisibility(View.GONE);
        }
        screen.getView().setTranslationX(0.0f);
        this.activity.transitioning = false;
    }
}
