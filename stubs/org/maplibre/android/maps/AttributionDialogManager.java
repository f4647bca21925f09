package org.maplibre.android.maps;

import android.app.Dialog;

/**
 * Stand-in for MapLibre Android's AttributionDialogManager; dialog is the attribution dialog
 * while one is open.
 */
public final class AttributionDialogManager {
    public Dialog dialog;
}
