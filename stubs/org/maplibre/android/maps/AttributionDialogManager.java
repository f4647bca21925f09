package org.maplibre.android.maps;

import android.app.Dialog;

/**
 * Stand-in for MapLibre Android's AttributionDialogManager; g is the attribution dialog while
 * one is open.
 */
public final class AttributionDialogManager {
    public Dialog g;
}
