package org.maplibre.android.maps;

import unnamed.MapAnimationController;

/**
 * Stand-in for MapLibre Android's ShoveGestureListener (inner to MapGestureDetector). The
 * stand-in map view handles no gestures.
 */
public final class ShoveGestureListener {
    public final MapAnimationController detector;

    public ShoveGestureListener(MapAnimationController detector) {
        this.detector = detector;
    }
}
