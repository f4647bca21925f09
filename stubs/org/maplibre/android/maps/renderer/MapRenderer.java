package org.maplibre.android.maps.renderer;

/**
 * Stand-in for MapLibre Android's MapRenderer, the GL render thread. The stand-in map view has no
 * renderer (its field stays null), so these lifecycle calls have nothing to do.
 */
public abstract class MapRenderer {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
