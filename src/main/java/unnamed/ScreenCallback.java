package unnamed;

import android.view.View;

/**
 * Sign-in screen callbacks: 0 (WelcomeScreen) and 2 (the email page) get whether a Google client
 * id is known and show or hide the Google button; 1 gets the welcome story's position and moves
 * the captions and dots with it.
 */
public final class ScreenCallback implements Callback {
    public final byte kind;
    public final BaseScreen screen;

    public ScreenCallback(BaseScreen screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 1) {
            ((WelcomeScreen) this.screen).updateStoryFraction((Float) value);
            return kotlin.Unit.INSTANCE;
        }
        View google = this.kind == 0 ? ((WelcomeScreen) this.screen).googleSignInButton : ((ShareRequestPage) this.screen).actionView;
        if (google != null) {
            google.setVisibility(((Boolean) value) ? View.VISIBLE : View.GONE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
