package app.whereareyou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.GeofenceEvent;
import unnamed.LocationTask;
import unnamed.PrefsStore;

// Fires whenever the phone enters or exits a tracked place's radius. For a signed-in device it
// re-checks tracking and hands the triggering location to a background task.
public final class PlaceCrossingReceiver extends BroadcastReceiver {
    // Crossings are handled one at a time on a single background thread.
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Both enter and exit transitions are handled here.
     */
    @Override public void onReceive(Context context, Intent intent) {
        GeofenceEvent event = GeofenceEvent.fromIntent(intent);
        if (event == null) return;
        // -1 means the event carries no error.
        if (event.errorCode != -1) return;
        PrefsStore prefs = new PrefsStore(context);
        if (!prefs.isSignedIn() || prefs.getDeviceId() == null) return;
        // Tracking is re-checked even when the event carries no location.
        TrackingService.controller.restartTrackingIfNeeded(context);
        Location location = event.location;
        if (location == null) return;
        // goAsync lets the work outlive onReceive. The PendingResult travels with the location to
        // the task on the single thread.
        PendingResult pendingResult = goAsync();
        executor.execute(new LocationTask(prefs, context, location, pendingResult, (byte) 0));
    }
}
