package unnamed;

import app.whereareyou.MainActivity;

/**
 * MapIntroScreen buttons; both finish the setup. 0 "Invite someone" then opens the page that adds
 * someone, with sharing my location chosen; 1 "Later" only finishes.
 */
public final class ActionListener implements Task {
    public final byte kind;
    public final MapIntroScreen screen;

    public ActionListener(MapIntroScreen screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object call() {
        MainActivity activity = this.screen.activity;
        activity.completeSetup();
        if (this.kind == 0) {
            activity.pushScreen(new ShareRequestPage(1, activity), true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
