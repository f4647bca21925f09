package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.whereareyou.MainActivity;

/** At the end of the push slide: the covered screen is hidden and put back in place for a later pop. */
public final class PushListener extends AnimatorListenerAdapter {
    public final BaseScreen screen;
    public final MainActivity activity;
    public final BaseScreen previous;

    public PushListener(BaseScreen screen, MainActivity activity, BaseScreen previous) {
        this.screen = screen;
        this.activity = activity;
        this.previous = previous;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The view's animator keeps its listener, so it is cleared before the view animates again.
        this.screen.getView().animate().setListener(null);
        BaseScreen previous = this.previous;
        // A screen popped back during the slide is the top again and stays shown.
        if (this.activity.screenStack.peekLast() != previous) {
            previous.onHide();
            previous.getView().setVisibility(View.GONE);
            previous.getView().setTranslationX(0.0f);
        }
        this.activity.transitioning = false;
    }
}
