package org.maplibre.android.maps;

/**
 * Stand-in for MapLibre Android's OnMapReadyCallback: a(map) is called once the map view j has
 * its map (see j.e.a).
 */
public interface OnMapReadyCallback {
    void a(f map);
}
