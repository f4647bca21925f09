package unnamed;

/** Opens the map's attribution dialog; dialogManager keeps the dialog (org.maplibre.android.maps.AttributionDialogManager). */
public final class AttributionController {
    public final Object dialogManager;

    public AttributionController(Object dialogManager) {
        this.dialogManager = dialogManager;
    }
}
