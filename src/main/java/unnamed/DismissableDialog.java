package unnamed;

import android.content.DialogInterface;

/** A dialog with the listener to tell once it is dismissed (bundled library code). */
public final class DismissableDialog {
    public DialogInterface dialog;
    public DialogInterface.OnDismissListener dismissListener;
}
