package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Lets a field's keyboard action press the button kept in the holder (filled once the button
 * exists). As a listener, kind 0 reacts to the Go key and kind 1 to the Done key; as a Task (the
 * action of an input row) it presses the button at once.
 */
public final class EditorDoneListener implements TextView.OnEditorActionListener, Task {
    public final byte kind;
    public final EmailHolder holder;

    public EditorDoneListener(EmailHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 2 is IME_ACTION_GO and 6 is IME_ACTION_DONE.
        if (actionId != (this.kind == 0 ? 2 : 6)) {
            return false;
        }
        call();
        return true;
    }

    @Override
    public final Object call() {
        Object button = this.holder.value;
        if (button != null) {
            ((TextView) button).performClick();
        }
        return kotlin.Unit.INSTANCE;
    }
}
