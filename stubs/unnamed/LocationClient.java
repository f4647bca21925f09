// Stand-in for Play services' fused location client: fixes come from the device's LocationManager.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;

/**
 * Location updates for a PendingIntent, served by the device's LocationManager: each fix is sent
 * through the PendingIntent as a LocationResult extra, the way the receivers read it.
 */
public final class LocationClient {
    private static final HashMap<PendingIntent, LocationListener> listeners = new HashMap<>();

    private LocationClient() {
    }

    public static synchronized void requestUpdates(Context context, long intervalMs, PendingIntent pendingIntent) {
        final Context appContext = context.getApplicationContext();
        removeUpdates(appContext, pendingIntent);
        final PendingIntent target = pendingIntent;
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Intent fillIn = new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                        LocationResult.create(Collections.singletonList(location)));
                try {
                    target.send(appContext, 0, fillIn);
                } catch (PendingIntent.CanceledException e) {
                    removeUpdates(appContext, target);
                }
            }
        };
        LocationManager manager = appContext.getSystemService(LocationManager.class);
        try {
            // Unlike Play services' fused client, which merges sources into one stream, this stub
            // registers the listener on each provider the helper returns, so fixes from different
            // providers are each sent separately.
            for (String provider : TrackingHelpers.locationProviders(manager)) {
                manager.requestLocationUpdates(provider, intervalMs, 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            // Without location permission the request is dropped here and nothing reports it.
            return;
        }
        listeners.put(pendingIntent, listener);
    }

    public static synchronized void removeUpdates(Context context, PendingIntent pendingIntent) {
        LocationListener listener = listeners.remove(pendingIntent);
        if (listener != null) {
            context.getApplicationContext().getSystemService(LocationManager.class).removeUpdates(listener);
        }
    }
}
