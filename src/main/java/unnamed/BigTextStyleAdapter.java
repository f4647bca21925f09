/*
 * Applies a big-text notification style: apply wraps the Notification.Builder held in the given
 * MapState in a platform BigTextStyle with no big content title and sets the stored text, and
 * getStyleName reports the compat style class name.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyleAdapter extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public final void apply(MapState state) {
        Object builder = state.builder;
        Notification.Builder notificationBuilder = (Notification.Builder) builder;
        Notification.BigTextStyle style = new Notification.BigTextStyle(notificationBuilder).setBigContentTitle(null);
        CharSequence text = this.bigText;
        style.bigText(text);
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    public BigTextStyleAdapter() {
        super(0);
    }
}
