package unnamed;

/**
 * The map's UI settings (MapLibre's UiSettings): the padding, in pixels, that keeps the map's own
 * ornaments (attribution, logo) clear of the app's panels.
 */
public final class MapCamera {
    public final int[] padding = new int[4];

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }
}
