package org.maplibre.android.maps;

import unnamed.MapAnimationController;

/**
 * Stand-in for MapLibre Android's RotateGestureListener (inner to MapGestureDetector). The
 * stand-in map view handles no gestures; detector is the gesture detector it belongs to.
 */
public final class RotateGestureListener {
    public final MapAnimationController detector;

    public RotateGestureListener(MapAnimationController detector, float minimumScaleSpanWhenRotating, float densityConstant,
            float angularVelocityMultiplier, float minimumAngularVelocity, float defaultSpanSinceStartThreshold) {
        this.detector = detector;
    }
}
