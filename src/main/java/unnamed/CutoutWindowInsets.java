package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

/**
 * Insets wrapper that exposes the display cutout of the platform insets.
 */
public class CutoutWindowInsets extends e21 {

    public CutoutWindowInsets(WindowInsetsWrapper owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }

    @Override
    public WindowInsetsWrapper a() {
        // Returns new insets with the cutout consumed, built with a null owner.
        return WindowInsetsWrapper.wrap(null, this.c.consumeDisplayCutout());
    }

    @Override
    public CutoutInfo e() {
        DisplayCutout displayCutout = this.c.getDisplayCutout();
        if (displayCutout == null) {
            // Null when the display has no cutout.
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
        d21 other = (CutoutWindowInsets) obj;
        // Compares c and e. hashCode uses c only, which stays consistent because equal objects
        // share c.
        return Objects.equals(this.c, other.c) && Objects.equals(this.e, other.e);
    }

    @Override
    public int hashCode() {
        return this.c.hashCode();
    }
}
