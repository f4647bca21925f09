package unnamed;

/**
 * The map's UI settings (MapLibre's UiSettings): the padding, in pixels, that keeps the map's own
 * ornaments (attribution, logo) clear of the app's panels.
 */
public final class MapCamera {
    public final int[] padding = new int[4];
    /** The map view and its drawing surface, for gestures that act around the view's centre. */
    public android.view.View viewport;
    public final android.graphics.Rect surface = new android.graphics.Rect();
    /** Which gestures are enabled. */
    public boolean settingsEnabled = true;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    public boolean shoveEnabled = true;

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }
}
