// Stand-in for Play services' geofencing event: read from an Android proximity alert.
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

/**
 * A geofence transition as delivered to a receiver: transitionType 1 is enter and 2 is exit,
 * errorCode -1 means none, and location is the fix that triggered it when the sender added one.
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
        Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED, Location.class);
        return new GeofenceEvent(-1, entering ? 1 : 2, location);
    }
}
