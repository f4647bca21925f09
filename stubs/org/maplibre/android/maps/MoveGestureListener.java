package org.maplibre.android.maps;

import unnamed.MapAnimationController;

/**
 * Stand-in for MapLibre Android's MoveGestureListener (inner to MapGestureDetector). The
 * stand-in map view handles no gestures.
 */
public final class MoveGestureListener {
    public final MapAnimationController detector;

    public MoveGestureListener(MapAnimationController detector, float defaultSpanSinceStartThreshold) {
        this.detector = detector;
    }
}
