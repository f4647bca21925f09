package app.whereareyou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.GeofenceEvent;
import unnamed.SharingController;

// Fires on geofence transitions. Leaving the spot while sharing and resting starts tracking again.
public final class LeftSpotReceiver extends BroadcastReceiver {
    /**
     * Only an error-free exit restarts tracking, and only while both the sharing and resting flags
     * are set. Every other event returns without effect.
     */
    @Override public void onReceive(Context context, Intent intent) {
        GeofenceEvent event = GeofenceEvent.fromIntent(intent);
        if (event == null) return;
        // -1 means the event carries no error.
        if (event.errorCode != -1) return;
        // 2 is the exit transition.
        if (event.transitionType != 2) return;
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("whereareyou", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("sharing", false)) return;
        if (!prefs.getBoolean("resting", false)) return;
        SharingController.startTracking(TrackingService.controller, context, 4);
    }
}
