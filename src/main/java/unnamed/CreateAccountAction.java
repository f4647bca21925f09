/*
 * Runs one of the sign-in screen's two links as a no-argument task, reading the activity from the
 * screen: kind 0 asks the activity to pop this screen, and any other kind pushes a new
 * share-request page.
 */
package unnamed;

import app.whereareyou.MainActivity;

/** SignInScreen links: 0 back, 1 "New here? Create an account" opens the email page. */
public final class CreateAccountAction implements Task {
    public final byte kind;
    public final SignInScreen screen;

    public CreateAccountAction(SignInScreen screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object call() {
        MainActivity activity = this.screen.activity;
        if (this.kind == 0) {
            activity.popIfTop(this.screen);
        } else {
            activity.pushScreen(new ShareRequestPage(activity, null), true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
