package org.maplibre.android.maps;

/**
 * Stand-in for a MapLibre Android MapView runnable: it finishes setting up the MapView (gives
 * it its map and calls the map-ready callbacks), as the real view does once its surface exists.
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
