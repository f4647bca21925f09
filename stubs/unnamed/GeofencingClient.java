// Stand-in for Play services' geofencing client: geofences are the device's LocationManager proximity alerts.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.location.LocationManager;

import java.util.List;

/**
 * Geofences on the device's own location service: each place becomes a LocationManager proximity
 * alert whose PendingIntent the platform sends on entry and exit (see GeofenceEvent.fromIntent).
 */
public final class GeofencingClient {
    public final Context context;

    public GeofencingClient(Context context) {
        this.context = context;
    }

    public GeofenceTask addGeofences(List places, PendingIntent pendingIntent) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        for (Object item : places) {
            GeofencePlace place = (GeofencePlace) item;
            try {
                manager.addProximityAlert(place.lat, place.lng, (float) place.radiusM, -1L, pendingIntent);
            } catch (SecurityException e) {
                return new GeofenceTask(e);
            }
        }
        return new GeofenceTask(null);
    }

    /** Removes every geofence that was added with this PendingIntent. */
    public GeofenceTask removeGeofences(PendingIntent pendingIntent) {
        try {
            context.getSystemService(LocationManager.class).removeProximityAlert(pendingIntent);
        } catch (SecurityException e) {
            return new GeofenceTask(e);
        }
        return new GeofenceTask(null);
    }
}
