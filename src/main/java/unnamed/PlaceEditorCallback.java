package unnamed;

import app.whereareyou.MainActivity;

/**
 * PlaceEditor's results: kind 1 a save, kind 2 a delete. On success the editor closes (the places
 * list under it loads again as it is shown); on failure the editor shows the error (a save gets its
 * button back).
 */
public final class PlaceEditorCallback implements Callback {
    public final PlaceEditor editor;
    public final byte kind;

    public PlaceEditorCallback(PlaceEditor editor, byte kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ApiResult result = (ApiResult) value;
        MainActivity activity = editor.activity;
        if (result.isSuccessful()) {
            activity.popIfTop(editor);
        } else {
            if (kind == 1 && editor.save != null) {
                TrackingHelpers.setBusyText(editor.save, null);
            }
            editor.showMessage(result.errorMessage());
        }
        return kotlin.Unit.INSTANCE;
    }
}
