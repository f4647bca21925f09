package org.maplibre.android.maps;

/**
 * Stand-in for the anonymous runnable MapLibre Android's MapView posts once its surface exists:
 * it finishes setting up the MapView (gives it its map and calls the map-ready callbacks).
 */
public final class MapViewInitialiser implements Runnable {
    public final MapView view;

    public MapViewInitialiser(MapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.initialise();
    }
}
