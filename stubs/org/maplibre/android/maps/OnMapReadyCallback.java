package org.maplibre.android.maps;

/**
 * Stand-in for MapLibre Android's OnMapReadyCallback: onMapReady(map) is called once the
 * MapView has its map (see MapView.mapCallback).
 */
public interface OnMapReadyCallback {
    void onMapReady(MapLibreMap map);
}
