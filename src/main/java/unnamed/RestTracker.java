package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.whereareyou.LeftSpotReceiver;
import app.whereareyou.RestFixReceiver;

/**
 * Rest tracking: while the phone stays still, sparse fixes go to RestFixReceiver and leaving the
 * spot is watched by a geofence that reports to LeftSpotReceiver.
 */
public final class RestTracker {
    // Sparse fixes while resting.
    static final long REST_INTERVAL_MS = 15 * 60_000L;
    // The radius of the spot geofence, in metres.
    static final double SPOT_RADIUS_M = 150.0;

    /** The service's pending still check; MotionReceiver runs it at once. */
    public static DelayedAction pendingAction;

    private RestTracker() {
    }

    static PendingIntent restFixIntent(Context context) {
        return PendingIntent.getBroadcast(context, 9, new Intent(context, RestFixReceiver.class), mutableFlags());
    }

    static PendingIntent spotIntent(Context context) {
        return PendingIntent.getBroadcast(context, 10, new Intent(context, LeftSpotReceiver.class), mutableFlags());
    }

    static int mutableFlags() {
        return (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /** Ends rest tracking: the flag, the sparse fixes and the spot geofence. */
    public static void stopRestTracking(Context context) {
        Context appContext = context.getApplicationContext();
        appContext.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit().putBoolean("resting", false).apply();
        LocationClient.removeUpdates(appContext, restFixIntent(appContext));
        GeofencingClients.getClient(appContext).removeGeofences(spotIntent(appContext));
    }
}
