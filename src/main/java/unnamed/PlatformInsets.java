package unnamed;

import android.view.WindowInsets;

/**
 * Insets backed by platform WindowInsets, with the root view's visible insets.
 */
public class PlatformInsets extends InsetsCompat {
    public final WindowInsets platformInsets;
    public InsetsValue rootViewVisibleInsets;

    public PlatformInsets(WindowInsetsWrapper owner, WindowInsets platformInsets) {
        super(owner);
        this.platformInsets = platformInsets;
    }
}
