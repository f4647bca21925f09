/*
 * Reads a view's root window insets, wraps them, sets the wrapper as its own root insets and
 * applies it to the root view; returns null when the view has no root insets, as when detached.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsetsWrapper getWindowInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsWrapper insets = WindowInsetsWrapper.wrap(null, rootWindowInsets);
        InsetsCompat insetsCompat = insets.insets;
        insetsCompat.setRootInsets(insets);
        insetsCompat.applyToView(view.getRootView());
        return insets;
    }
}
