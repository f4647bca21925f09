package unnamed;

/**
 * Runs once PlaceEditor's map is ready: from then on the camera follows the card (padding, first
 * centring, keeping the centre), so the layout is worked out again.
 */
public final class PlaceMapAction implements Callback {
    public final PlaceEditor editor;
    public final byte kind;

    public PlaceMapAction(PlaceEditor editor, byte kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object map) {
        editor.mapFollowing = true;
        editor.updateLayout();
        return kotlin.Unit.INSTANCE;
    }
}
