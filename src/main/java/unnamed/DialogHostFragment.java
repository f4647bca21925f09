package unnamed;

import android.app.Dialog;

/**
 * A fragment that can show its content in a dialog.
 */
public abstract class DialogHostFragment extends HostFragment {
    public Dialog dialog;
    public boolean showsDialog = true;
}
