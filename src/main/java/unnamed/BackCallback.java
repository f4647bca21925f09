/*
 * Back callback that acts on kind: kind 0 lets a MainActivity handle the back press and finishes
 * it when handleBack returns false, and any other kind runs the target as a Task.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import app.whereareyou.MainActivity;

public final class BackCallback implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    public BackCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    public final void onBackInvoked() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                int i = MainActivity.INITIAL_STATE;
                // When handleBack returns true, the activity is left open and nothing else
                // happens.
                if (!mainActivity.handleBack()) {
                    mainActivity.finish();
                    return;
                }
                return;
            default:
                ((Task) obj).call();
                return;
        }
    }
}
