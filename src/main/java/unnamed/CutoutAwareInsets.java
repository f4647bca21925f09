package unnamed;

import android.view.WindowInsets;

/**
 * Platform-backed insets that may know about a display cutout.
 */
public class CutoutAwareInsets extends PlatformInsets {
    public CutoutAwareInsets(WindowInsetsWrapper owner, WindowInsets platformInsets) {
        super(owner, platformInsets);
    }

    /** The insets with the display cutout consumed; without a cutout, the same insets. */
    public WindowInsetsWrapper consumeDisplayCutout() {
        return this.insets;
    }

    /** The display cutout, or null. */
    public CutoutInfo e() {
        return null;
    }
}
