// Stand-in for Play services' activity-recognition client: it keeps the app's request and recognizes nothing itself.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Activity-transition updates for a PendingIntent. The request is kept while the app holds the
 * physical-activity permission (a runtime one from API 29; without it the request is refused, as
 * Play services refuses it); Play services would later send each transition result to pendingIntent.
 */
public final class ActivityRecognitionClient {
    /** Where transition results go; null when nothing is requested. */
    public static PendingIntent pendingIntent;

    private ActivityRecognitionClient() {
    }

    public static synchronized void requestUpdates(Context context, PendingIntent target) {
        removeUpdates(target);
        if (Build.VERSION.SDK_INT >= 29 && context.checkSelfPermission("android.permission.ACTIVITY_RECOGNITION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        pendingIntent = target;
    }

    public static synchronized void removeUpdates(PendingIntent target) {
        if (target.equals(pendingIntent)) {
            pendingIntent = null;
        }
    }
}
