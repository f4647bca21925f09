/*
 * Moves focus back one box when key code 67 arrives with action 0 in an empty box. The previous
 * box in the form's boxes list is cleared and focused, and the event is consumed. Every other key
 * event returns false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/** Handles key events for the code boxes. */
public final class BackspaceFocusListener implements View.OnKeyListener {
    public final EditText currentBox;
    public final int index;
    public final InviteCode inviteForm;

    public BackspaceFocusListener(int index, InviteCode inviteForm, EditText currentBox) {
        this.currentBox = currentBox;
        this.inviteForm = inviteForm;
        this.index = index;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == 67 && event.getAction() == 0) {
            CharSequence text = this.currentBox.getText();
            // A box that still has text returns false, so the key goes on to its normal handling.
            if (text.length() == 0) {
                int i = this.index;
                // Index 0 has no previous box, so the event is not consumed there.
                if (i > 0) {
                    InviteCode inviteForm = this.inviteForm;
                    EditText previous = inviteForm.boxes.get(i - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }
}
