package unnamed;

import android.app.PendingIntent;

/**
 * Result of connecting to a remote service: its status code and the resolution intent.
 */
public final class ConnectionResult {
    public final int statusCode;
    public final PendingIntent resolution;

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}
