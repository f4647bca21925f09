package unnamed;

import android.app.Notification;

/** What a foreground work shows: notification id, service type and notification (bundled WorkManager code). */
public final class ms {
    public final int a;
    public final int b;
    public final Notification c;

    public ms(int a, int b, Notification c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
