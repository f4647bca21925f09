package org.maplibre.android.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.renderer.MapRenderer;

import unnamed.AttributionController;
import unnamed.MapOptions;

/**
 * Stand-in for MapLibre Android's MapView, whose native renderer can't run here. It is a plain
 * view that draws no tiles: it owns the MapLibreMap (camera, projection, style with its sources
 * and images), gives it to the map-ready callbacks in mapCallback once set up on the main thread,
 * and its size is the size the projection works with.
 */
public class MapView extends FrameLayout {
    /** The map, or null until the view is set up. */
    public MapLibreMap maplibreMap;
    public final MapCallback mapCallback = new MapCallback();
    /** Whether the connectivity receiver and file source are held (set by the view's users). */
    public boolean isStarted;
    /** The GL renderer; the stand-in has none. */
    public MapRenderer mapRenderer;
    /** The attribution click listener; the stand-in shows no attribution. */
    public AttributionController attributionClickListener;
    public final Gestures mapGestureDetector = new Gestures();
    private final CameraPosition startCamera;
    private final double minZoom;
    private final double maxZoom;
    private boolean destroyed;

    /** The real view takes every touch for its pan and zoom gestures; the stand-in has none to run. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public MapView(Context context, MapOptions options) {
        super(context);
        this.startCamera = options.cameraPosition;
        this.minZoom = options.minZoom;
        this.maxZoom = options.maxZoom;
        setBackgroundColor(Color.rgb(232, 230, 225));
        new Handler(Looper.getMainLooper()).post(new MapViewInitialiser(this));
    }

    /** Creates the map once, then calls and drops the waiting map-ready callbacks in order. */
    final void initialise() {
        if (this.maplibreMap != null || this.destroyed) {
            return;
        }
        this.maplibreMap = new MapLibreMap(this, this.startCamera, this.minZoom, this.maxZoom);
        ArrayList<OnMapReadyCallback> callbacks = new ArrayList<>(this.mapCallback.onMapReadyCallbackList);
        this.mapCallback.onMapReadyCallbackList.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(this.maplibreMap);
        }
    }

    /** No callback runs after this. */
    public void onDestroy() {
        this.destroyed = true;
        this.mapCallback.onMapReadyCallbackList.clear();
    }

    /** The map-ready callbacks waiting for the map. */
    public static final class MapCallback {
        public final ArrayList<OnMapReadyCallback> onMapReadyCallbackList = new ArrayList<>();
    }

    /** The gesture detector; the stand-in runs no gesture animations. */
    public static final class Gestures {
        /** Cancels running gesture animations: there are none. */
        public void cancelAnimators() {
        }
    }
}
