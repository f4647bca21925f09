/*
 * Redraws the page's face preview through afterTextChanged after each edit, whatever the kind. The
 * other two watcher hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** kind 1: the name field of PlaceSetupPage changed, so its face preview is redrawn. */
public final class TextWatcherAdapter implements TextWatcher {
    public final byte kind;
    public final PlaceSetupPage page;

    public TextWatcherAdapter(PlaceSetupPage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.page.refreshFace();
    }
}
