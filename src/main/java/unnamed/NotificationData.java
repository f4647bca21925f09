package unnamed;

import android.content.Intent;

/** The notification a messaging result carried, as the Intent that describes it. */
public final class NotificationData {
    public final Intent intent;

    public NotificationData(Intent intent) {
        this.intent = intent;
    }
}
