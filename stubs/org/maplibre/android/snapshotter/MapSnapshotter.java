package org.maplibre.android.snapshotter;

/**
 * Stand-in for MapLibre Android's MapSnapshotter (offscreen map images); the code only names the
 * type.
 */
public class MapSnapshotter {
}
