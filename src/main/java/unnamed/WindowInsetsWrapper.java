package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets of a view: the platform insets behind an InsetsCompat, which answers for every
 * SDK level.
 */
public class WindowInsetsWrapper {
    public final InsetsCompat insets;

    /** Insets with no platform insets behind them. */
    public WindowInsetsWrapper() {
        this.insets = new InsetsCompat(this);
    }

    public WindowInsetsWrapper(WindowInsets platformInsets) {
        this.insets = new CutoutWindowInsets(this, platformInsets);
    }

    /** Wraps platform insets; with an attached view, the root insets are taken from it too. */
    public static WindowInsetsWrapper wrap(View view, WindowInsets platformInsets) {
        WindowInsetsWrapper wrapper = new WindowInsetsWrapper(platformInsets);
        if (view != null && view.isAttachedToWindow()) {
            wrapper.insets.setRootInsets(WindowInsetsHelper.getWindowInsets(view));
            wrapper.insets.applyToView(view.getRootView());
        }
        return wrapper;
    }
}
