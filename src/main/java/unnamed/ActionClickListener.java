/*
 * Forwards each click to the target Task's call(); the stored kind byte does not change what a
 * click does.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final Task target;

    public ActionClickListener(Task task, byte b) {
        this.kind = b;
        this.target = task;
    }

    @Override
    public final void onClick(View view) {
        // Every kind runs the same action.
        this.target.call();
    }
}
