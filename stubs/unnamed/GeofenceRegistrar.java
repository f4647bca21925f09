// Stand-in for Play services' geofencing: the step that adds the places once SwitchTask kind 25 removed the old ones.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.whereareyou.PlaceCrossingReceiver;

import java.util.List;

/** kind 3: adds the places as geofences that report to PlaceCrossingReceiver. */
public final class GeofenceRegistrar implements Runnable {
    public final List places;
    public final Context context;
    public final GeofencingClient client;
    public final byte kind;

    public GeofenceRegistrar(List places, Context context, GeofencingClient client, byte kind) {
        this.places = places;
        this.context = context;
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (places.isEmpty()) return;
        // The same PendingIntent as the one SwitchTask kind 25 removes the old geofences with.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 8, new Intent(context, PlaceCrossingReceiver.class),
                (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
        client.addGeofences(places, pendingIntent);
    }
}
