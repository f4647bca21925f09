package unnamed;

import android.os.Handler;
import android.view.View;

import app.whereareyou.MainActivity;

/**
 * A screen on MainActivity's stack. The view is built once, on first use; MainActivity calls the
 * hooks as the screen is attached, shown, hidden, resumed, paused and destroyed.
 */
public abstract class BaseScreen {
    public final MainActivity activity;
    public View view;

    public BaseScreen(MainActivity activity) {
        this.activity = activity;
    }

    /** Builds the screen's root view; called once, by getView(). */
    public abstract View createView();

    public final View getView() {
        View view = this.view;
        if (view == null) {
            view = createView();
            this.view = view;
            // A screen built after its data arrived is drawn with it at once, not at the next change.
            refresh();
        }
        return view;
    }

    /** A screen with a key is cached by MainActivity and kept when it leaves the stack. */
    public ScreenKey getCacheKey() {
        return null;
    }

    /** The session token, or null when signed out. */
    public final String getToken() {
        return this.activity.getPrefs().getSessionToken();
    }

    public final Handler handler() {
        return this.activity.mainHandler;
    }

    /** The screen became the visible top one. */
    public void onShow() {
    }

    /** Runs with onShow, for the entrance: animations and focus. */
    public void onEnter() {
    }

    /** The screen is covered or removed. */
    public void onHide() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** The loaded state changed; redraw from it. */
    public void refresh() {
    }

    /** Status bar height and the bottom inset (navigation bar or keyboard), in pixels. */
    public void applyInsets(int top, int bottom) {
    }

    /** True when the screen consumed the back press itself. */
    public boolean handlesBack() {
        return false;
    }
}
