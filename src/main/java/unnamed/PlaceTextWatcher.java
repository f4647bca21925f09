package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** PlaceEditor's name field: the heading, hint, pin icon and save label follow the typed name. */
public final class PlaceTextWatcher implements TextWatcher {
    public final PlaceEditor editor;
    public final byte kind;

    public PlaceTextWatcher(PlaceEditor editor, byte kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        editor.updateTexts();
    }
}
