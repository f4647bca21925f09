package unnamed;

import android.view.View;

/**
 * The person screen's taps: kind 0 goes back, kind 1 turns my sharing on (the "Your sharing is
 * off" row), kind 2 scrolls to the ringer volume presets ("Ring phone").
 */
public final class ClickAction implements Task {
    public final PersonScreen screen;
    public final byte kind;

    public ClickAction(PersonScreen screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                screen.activity.popScreen();
                break;
            case 1:
                screen.activity.setSharing(true);
                screen.lastState = null;
                screen.refresh();
                break;
            default: {
                View view = screen.ringerLayout;
                int y = 0;
                while (view != null && view != screen.scroll) {
                    y += view.getTop();
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (screen.ringerLayout != null) {
                    screen.scroll.smoothScrollTo(0, y);
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
