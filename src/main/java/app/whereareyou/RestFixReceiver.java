/*
 * Handles location broadcasts from the rest-time location request in three branches. First, the
 * device must be signed in, have a device id and be resting; otherwise rest tracking is stopped.
 * Next, a broadcast with no location result is treated as an availability update. Last, a location
 * result is unpacked, preferring the byte form over the parcelable form, and its final fix goes to
 * a LocationTask on a single background thread.
 */
package app.whereareyou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.LocationTask;
import unnamed.PrefsStore;
import unnamed.RestTracker;
import unnamed.TrackingHelpers;

// Receives location updates requested while resting. The newest fix is handed to a background
// task; rest tracking is stopped once the device is no longer signed in or resting.
public final class RestFixReceiver extends BroadcastReceiver {
    /**
     * A single thread, so fixes reach LocationTask one at a time in order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override public void onReceive(Context context, Intent intent) {
        PrefsStore prefs = new PrefsStore(context);
        // Any failed check stops rest tracking, so no further fixes are handled for a device that
        // has signed out or stopped resting.
        if (!prefs.isSignedIn() || prefs.getDeviceId() == null
                || !prefs.sharedPreferences.getBoolean("resting", false)) {
            RestTracker.stopRestTracking(context);
            return;
        }

        if (!intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT")
                && !intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES")) {
            LocationAvailability availability = null;
            if (intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY")) {
                // An extra of the wrong type leaves availability null, so no restart happens.
                try {
                    availability = intent.getParcelableExtra(
                            "com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY");
                } catch (ClassCastException ignored) {}
            }
            // A status of 1000 or more means location is currently unavailable.
            if (availability != null && availability.locationStatus >= 1000) {
                TrackingHelpers.restartTracking(context);
            }
            return;
        }

        // The byte form is tried first; the parcelable extra is only read if that yields nothing.
        byte[] bytes = intent.getByteArrayExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES");
        LocationResult result = bytes == null ? null
                : (LocationResult) TrackingHelpers.deserialize(bytes, LocationResult.CREATOR);
        if (result == null) {
            result = intent.getParcelableExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT");
        }
        if (result == null) return;
        List<Location> locations = result.locations;
        // Only the last location in the result is used; an empty list ends handling.
        Location location = locations.isEmpty() ? null : locations.get(locations.size() - 1);
        if (location == null) return;

        // goAsync keeps the broadcast open after onReceive returns. Its PendingResult is passed to
        // the task so the broadcast can be completed from the background thread.
        PendingResult pendingResult = goAsync();
        executor.execute(new LocationTask(prefs, context, location, pendingResult, (byte) 1));
    }
}
