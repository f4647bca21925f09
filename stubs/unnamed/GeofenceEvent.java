// Stand-in for Play services' geofencing event: read from an Android proximity alert, with the fix that triggered it.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

/**
 * A geofence transition as delivered to a receiver: transitionType 1 is enter and 2 is exit,
 * errorCode -1 means none, and location is the fix that triggered it.
 */
public final class GeofenceEvent {
    public final int errorCode;
    public final int transitionType;
    public final Location location;

    public GeofenceEvent(int errorCode, int transitionType, Location location) {
        this.errorCode = errorCode;
        this.transitionType = transitionType;
        this.location = location;
    }

    /** Null when the intent is not a proximity alert. */
    public static GeofenceEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(LocationManager.KEY_PROXIMITY_ENTERING)) return null;
        boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false);
        return new GeofenceEvent(-1, entering ? 1 : 2, triggeringFix());
    }

    /**
     * A proximity alert carries no fix; the one that triggered it is the device's newest, which the
     * passive provider holds whichever provider made it. fromIntent is given no Context and may run
     * in a process Android just started for the alert, so the application comes from ActivityThread.
     * Null when there is none or location may not be read.
     */
    static Location triggeringFix() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (ReflectiveOperationException | SecurityException e) {
            return null;
        }
    }
}
