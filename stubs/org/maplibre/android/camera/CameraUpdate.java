package org.maplibre.android.camera;

import org.maplibre.android.maps.MapLibreMap;

/**
 * Stand-in for MapLibre Android's CameraUpdate: a camera change that the map applies. It gives
 * the position to move to, given the map's current camera (MapLibreMap.getCameraPosition()).
 */
public interface CameraUpdate {
    CameraPosition getCameraPosition(MapLibreMap map);
}
