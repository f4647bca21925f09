package org.maplibre.android.maps;

/**
 * Stand-in for MapLibre Android's OnMapReadyCallback: a(map) is called once the MapView has
 * its map (see MapView.e.a).
 */
public interface OnMapReadyCallback {
    void a(MapLibreMap map);
}
