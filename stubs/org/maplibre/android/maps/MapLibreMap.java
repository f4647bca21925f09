package org.maplibre.android.maps;

import java.util.concurrent.CopyOnWriteArrayList;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;

import unnamed.MapCamera;

/**
 * Stand-in for MapLibre Android's MapLibreMap, the map of a MapView: b the UI settings, c the
 * projection, d the transform that holds the camera, e the camera listeners. Camera changes take
 * effect at once (an animation jumps to its end) and then the move listeners in e.f are called.
 */
public final class MapLibreMap {
    public final MapCamera b = new MapCamera();
    public final Projection c;
    public final Transform d;
    public final CameraEvents e = new CameraEvents();

    MapLibreMap(MapView view, CameraPosition start, double minZoom, double maxZoom) {
        this.d = new Transform(start, minZoom, maxZoom);
        this.c = new Projection(view, this.d);
    }

    /** animateCamera over durationMs: the stand-in moves at once. */
    public void a(CameraUpdate update, int durationMs) {
        this.d.h(this, update);
    }

    /** Tells developer animation listeners a camera change starts: the stand-in has none. */
    public void c() {
    }

    /** Sets the top and bottom content padding (pixels); the camera target stays put. */
    public void e(int top, int bottom) {
        double[] padding = this.d.f().padding.clone();
        padding[1] = top;
        padding[3] = bottom;
        this.d.apply(new CameraPosition(null, -1.0, -1.0, -1.0, padding));
    }

    public CameraPosition getCameraPosition() {
        return this.d.f();
    }

    /** Loads a style JSON (its geojson sources) and calls back with it at once. */
    public void setStyle(String styleJson, Style.OnStyleLoaded callback) {
        Style style = new Style(styleJson);
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
    }

    final void notifyCameraMoved() {
        for (OnCameraMoveListener listener : this.e.f) {
            listener.onCameraMove();
        }
    }

    /** Called after each camera change. */
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    /** The camera listeners; f holds the move listeners. */
    public static final class CameraEvents {
        public final CopyOnWriteArrayList<OnCameraMoveListener> f = new CopyOnWriteArrayList<>();
    }
}
