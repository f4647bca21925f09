/*
 * Handles the two buttons of the notification permission page, chosen by kind, and returns Unit.
 */
package unnamed;

import android.os.Build;

/** NotificationPermissionPage buttons: 0 "Allow notifications" (request code 32), 1 "Not now". */
public final class PermissionClickListener implements Task {
    public final byte kind;
    public final NotificationPermissionPage page;

    public PermissionClickListener(NotificationPermissionPage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object call() {
        // Below API 33, notifications need no runtime permission, so kind 0 there takes the same
        // path as kind 1 and moves on with requireSetupSteps(true, true).
        if (this.kind == 0 && Build.VERSION.SDK_INT >= 33) {
            this.page.activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 32);
        } else {
            this.page.activity.requireSetupSteps(true, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
