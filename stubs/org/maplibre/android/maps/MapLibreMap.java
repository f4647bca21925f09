package org.maplibre.android.maps;

import java.util.concurrent.CopyOnWriteArrayList;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;

import unnamed.MapCamera;

/**
 * Stand-in for MapLibre Android's MapLibreMap, the map of a MapView, with its UI settings,
 * projection, transform (which holds the camera) and camera listeners. Camera changes take effect
 * at once (an animation jumps to its end) and then the move listeners in
 * cameraChangeDispatcher.onCameraMove are called.
 */
public final class MapLibreMap {
    public final MapCamera uiSettings = new MapCamera();
    public final Projection projection;
    public final Transform transform;
    public final CameraChangeDispatcher cameraChangeDispatcher = new CameraChangeDispatcher();

    MapLibreMap(MapView view, CameraPosition start, double minZoom, double maxZoom) {
        this.transform = new Transform(start, minZoom, maxZoom);
        this.projection = new Projection(view, this.transform);
    }

    /** Animates over durationMs: the stand-in moves at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        this.transform.moveCamera(this, update);
    }

    /** Tells developer animation listeners a camera change starts: the stand-in has none. */
    public void notifyDeveloperAnimationListeners() {
    }

    /** Sets the top and bottom content padding (pixels); the camera target stays put. */
    public void setPadding(int top, int bottom) {
        double[] padding = this.transform.invalidateCameraPosition().padding.clone();
        padding[1] = top;
        padding[3] = bottom;
        this.transform.apply(new CameraPosition(null, -1.0, -1.0, -1.0, padding));
    }

    public CameraPosition getCameraPosition() {
        return this.transform.invalidateCameraPosition();
    }

    /** Loads a style JSON (its geojson sources) and calls back with it at once. */
    public void setStyle(String styleJson, Style.OnStyleLoaded callback) {
        Style style = new Style(styleJson);
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
    }

    final void notifyCameraMoved() {
        for (OnCameraMoveListener listener : this.cameraChangeDispatcher.onCameraMove) {
            listener.onCameraMove();
        }
    }

    /** Called after each camera change. */
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    /** The camera listeners; onCameraMove holds the move listeners. */
    public static final class CameraChangeDispatcher {
        public final CopyOnWriteArrayList<OnCameraMoveListener> onCameraMove = new CopyOnWriteArrayList<>();
    }
}
