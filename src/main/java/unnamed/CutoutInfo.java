package unnamed;

import android.view.DisplayCutout;

/**
 * A display cutout: the area of the screen that is not drawn on.
 */
public final class CutoutInfo {
    public final DisplayCutout cutout;

    public CutoutInfo(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof CutoutInfo && java.util.Objects.equals(cutout, ((CutoutInfo) other).cutout);
    }

    @Override
    public final int hashCode() {
        return cutout == null ? 0 : cutout.hashCode();
    }
}
