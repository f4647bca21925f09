/*
 * Insets wrapper backed by a platform WindowInsets that exposes display cutout data. It can return
 * a new wrapper with the cutout consumed, turn the platform cutout into a CutoutInfo, and compare
 * instances by their platform insets and rootViewVisibleInsets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class CutoutWindowInsets extends CutoutAwareInsets {

    public CutoutWindowInsets(WindowInsetsWrapper owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }

    @Override
    public WindowInsetsWrapper consumeDisplayCutout() {
        // The owner passed to wrap is null, so the result is built only from the platform insets
        // with the cutout consumed.
        return WindowInsetsWrapper.wrap(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public CutoutInfo e() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // When there is no cutout, the result is null rather than an empty CutoutInfo.
        if (displayCutout == null) {
            return null;
        }
        return new CutoutInfo(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CutoutWindowInsets)) {
            return false;
        }
        PlatformInsets other = (CutoutWindowInsets) obj;
        // Compares platformInsets and rootViewVisibleInsets. hashCode uses platformInsets only, which stays consistent because equal objects
        // share platformInsets.
        return Objects.equals(this.platformInsets, other.platformInsets) && Objects.equals(this.rootViewVisibleInsets, other.rootViewVisibleInsets);
    }

    @Override
    public int hashCode() {
        return this.platformInsets.hashCode();
    }
}
