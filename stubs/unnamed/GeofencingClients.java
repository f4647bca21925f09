// Stand-in for Play services' LocationServices.getGeofencingClient: hands out the GeofencingClient stand-in.
package unnamed;

import android.content.Context;

/** Hands out the geofencing client for a context. */
public final class GeofencingClients {
    private GeofencingClients() {
    }

    public static GeofencingClient getClient(Context context) {
        return new GeofencingClient(context.getApplicationContext());
    }
}
