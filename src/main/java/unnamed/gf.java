package unnamed;

import android.app.PendingIntent;

/**
 * Result of connecting to a remote service: status code e and the resolution intent f.
 */
public final class gf {
    public final int e;
    public final PendingIntent f;

    public gf(int statusCode, PendingIntent resolution) {
        this.e = statusCode;
        this.f = resolution;
    }
}
