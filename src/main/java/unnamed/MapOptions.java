/*
 * A plain holder of map view settings: public mutable fields with no methods or checks, so each
 * value stays at Java's default (zero, false or null) until code sets it, and nothing keeps pairs
 * such as minZoom and maxZoom or minPitch and maxPitch in order.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.maplibre.android.camera.CameraPosition;

/** The options a map view is made with (MapLibre's MapLibreMapOptions), filled in by PeopleMap. */
public final class MapOptions {
    /**
     * Null until set, so no starting camera is given unless code assigns one.
     */
    public CameraPosition cameraPosition;
    public String apiBaseUrl;
    public boolean compassEnabled;
    public boolean compassFadeFacingNorth;
    public int compassGravity;
    /**
     * The margin arrays are held by reference, so a later change to an assigned array is seen here
     * too.
     */
    public int[] compassMargins;
    public Drawable compassImage;
    public boolean logoEnabled;
    public int logoGravity;
    public int[] logoMargins;
    public int attributionTintColor;
    public boolean attributionEnabled;
    public int attributionGravity;
    public int[] attributionMargins;
    /**
     * Nothing checks that these bounds are ordered or in range.
     */
    public double minZoom;
    public double maxZoom;
    public double minPitch;
    public double maxPitch;
    public boolean rotateGesturesEnabled;
    public boolean scrollGesturesEnabled;
    public boolean horizontalScrollGesturesEnabled;
    public boolean tiltGesturesEnabled;
    public boolean zoomGesturesEnabled;
    public boolean doubleTapGesturesEnabled;
    public boolean quickZoomGesturesEnabled;
    public boolean textureMode;
    public boolean translucentSurface;
    public boolean prefetchesTiles;
    public int prefetchZoomDelta;
    public boolean zMediaOverlay;
    public boolean localIdeographFontFamilyEnabled;
    public String localIdeographFontFamily;
    public float pixelRatio;
    public int foregroundLoadColor;
    public boolean crossSourceCollisions;
    public boolean loggingEnabled;
    public String logPath;
    /**
     * Log size and count are longs, while the flush interval below is an int count of seconds.
     */
    public long logFileSize;
    public long logFileCount;
    public int logFlushSeconds;
    public boolean requiresNetwork;
    public boolean webGLEnabled;
    public boolean aexEnabled;
}
