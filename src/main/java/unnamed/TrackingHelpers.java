package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.widget.TextView;

import app.whereareyou.MotionReceiver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Helpers shared by several features. */
public final class TrackingHelpers {
    private TrackingHelpers() {
    }

    /**
     * Shows a busy label on a button and disables it while a request runs; null puts the button's
     * own label back and enables it again. The label is kept in the view's tag meanwhile.
     */
    public static void setBusyText(TextView button, String busyText) {
        if (busyText != null) {
            if (button.isEnabled()) {
                button.setTag(button.getText());
            }
            button.setText(busyText);
            button.setEnabled(false);
            button.setAlpha(0.7f);
        } else {
            Object label = button.getTag();
            if (label instanceof CharSequence) {
                button.setText((CharSequence) label);
            }
            button.setEnabled(true);
            button.setAlpha(1.0f);
        }
    }

    /** Reads the answer of an invite-code lookup. */
    public static MemberInfo parseInviteStatus(JSONObject json) {
        JSONObject p = json.optJSONObject("person");
        PersonRef person = p == null ? null
                : new PersonRef(p.optString("id"), p.optString("name"), p.optString("email"), p.isNull("photoUrl") ? null : p.optString("photoUrl", null));
        return new MemberInfo(json.optString("type"), json.isNull("name") ? null : json.optString("name", null), person,
                json.isNull("invitedBy") ? null : json.optString("invitedBy", null), json.isNull("ownerName") ? null : json.optString("ownerName", null),
                json.optBoolean("alreadySees"), json.optBoolean("alreadyInGroup"), json.optBoolean("needsApproval"), json.optInt("memberCount"));
    }

    /** Fails with IllegalArgumentException when the condition does not hold. */
    /** Logs a task runner event (bundled OkHttp code): queue, message, job. */
    public static void logFrame(Object job, Object queue, String message) {
        JobRunner.logger.fine(queue + " " + String.format("%-22s", message) + ": " + job);
    }

    /** A duration in ns as µs, ms or s, right-aligned in 6 characters (bundled OkHttp code). */
    public static String formatDuration(long nanos) {
        String text = nanos < 999_500 ? (nanos + 500) / 1_000 + " µs"
                : nanos < 999_500_000 ? (nanos + 500_000) / 1_000_000 + " ms" : (nanos + 500_000_000) / 1_000_000_000 + " s ";
        return String.format("%6s", text);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Fails with IllegalArgumentException and the message when the condition does not hold. */
    public static void requireCondition(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Returns the value, failing with NullPointerException when it is null. */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** Returns the string, failing with IllegalArgumentException when it is null or empty. */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Whether a byte is not a UTF-8 continuation byte (10xxxxxx). */
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }

    // Location tracking.

    /** Held while the queue is read for upload or emptied, so those never interleave. */
    public static final Object stateLock = new Object();
    /** The running service's pending re-request of location updates (DelayedAction kind 2). */
    public static DelayedAction sharedInstance;
    // At most this many points go in one upload request.
    static final int UPLOAD_BATCH = 200;

    /** Fine location, and background location where the system has it (API 29+). */
    public static boolean hasLocationPermissions(Context context) {
        return SharingController.hasFineLocation(context) && SharingController.hasBackgroundLocation(context);
    }

    /** The enabled providers that tracking asks for fixes: GPS and the network provider. */
    public static List<String> locationProviders(LocationManager manager) {
        ArrayList<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        return providers;
    }

    /**
     * Hands tracking over to rest mode: sparse fixes to RestFixReceiver and, around a good last
     * fix, a geofence whose exit reaches LeftSpotReceiver.
     */
    public static void startRestTracking(Context context, Location location) {
        Context appContext = context.getApplicationContext();
        appContext.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit().putBoolean("resting", true).apply();
        LocationClient.requestUpdates(appContext, RestTracker.REST_INTERVAL_MS, RestTracker.restFixIntent(appContext));
        if (location != null) {
            GeofencingClient client = GeofencingClients.getClient(appContext);
            PendingIntent spot = RestTracker.spotIntent(appContext);
            client.removeGeofences(spot);
            ArrayList<GeofencePlace> spots = new ArrayList<>();
            spots.add(new GeofencePlace("spot", "spot", location.getLatitude(), location.getLongitude(), RestTracker.SPOT_RADIUS_M));
            client.addGeofences(spots, spot);
        }
        requestMotionUpdates(appContext);
    }

    /** Activity transitions (still, on foot, in a vehicle) for MotionReceiver, from activity recognition. */
    public static void requestMotionUpdates(Context context) {
        Context appContext = context.getApplicationContext();
        ActivityRecognitionClient.requestUpdates(appContext, motionIntent(appContext));
    }

    /** Ends the activity-transition updates and forgets the motion state. */
    public static void stopMotionUpdates(Context context) {
        Context appContext = context.getApplicationContext();
        ActivityRecognitionClient.removeUpdates(motionIntent(appContext));
        appContext.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit().remove("motion").apply();
    }

    static PendingIntent motionIntent(Context context) {
        return PendingIntent.getBroadcast(context, 11, new Intent(context, MotionReceiver.class), RestTracker.mutableFlags());
    }

    /** Re-arms rest tracking when it was on (after a boot, or when fixes became unavailable). */
    public static void restartTracking(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("whereareyou", Context.MODE_PRIVATE);
        if (prefs.getBoolean("resting", false) && SharingController.isSharing(context) && hasLocationPermissions(context)) {
            startRestTracking(context, null);
        }
    }

    /** After the service was told to stop: no rest tracking or pending tracking steps remain. */
    public static void onTrackingStopped(Context context) {
        RestTracker.stopRestTracking(context);
        RestTracker.pendingAction = null;
        sharedInstance = null;
    }

    /** After sharing was turned off: motion updates end and the motion state is forgotten. */
    public static void onSharingStopped(Context context) {
        stopMotionUpdates(context);
    }

    /**
     * The phone's state that viewers see: location on, ringer mode ("normal", "vibrate",
     * "silent") and ring volume in percent, do not disturb, charging and battery saver.
     */
    public static JSONObject phoneState(Context context) throws JSONException {
        AudioManager audio = context.getSystemService(AudioManager.class);
        int ringerMode = audio.getRingerMode();
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
        return new JSONObject()
                .put("locationOn", context.getSystemService(LocationManager.class).isLocationEnabled())
                .put("ringer", ringerMode == AudioManager.RINGER_MODE_SILENT ? "silent" : ringerMode == AudioManager.RINGER_MODE_VIBRATE ? "vibrate" : "normal")
                .put("ringerVolume", maxVolume > 0 ? audio.getStreamVolume(AudioManager.STREAM_RING) * 100 / maxVolume : 0)
                .put("dnd", context.getSystemService(NotificationManager.class).getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL)
                .put("charging", context.getSystemService(BatteryManager.class).isCharging())
                .put("powerSave", context.getSystemService(PowerManager.class).isPowerSaveMode());
    }

    /** Reads a Parcelable back from its marshalled bytes; null when the bytes do not parse. */
    public static Object deserialize(byte[] bytes, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Uploads the queued points, oldest first, in batches (POST /api/locations with the device
     * token), deleting each batch once the server took it. RETRY when a request failed; the
     * points not sent stay queued.
     */
    public static UploadResult uploadPending(Context context, String deviceToken) {
        AppDatabases database = AppDatabases.controller.getQueueDatabase(context);
        while (true) {
            List<QueuedPoint> points = database.oldestPoints(UPLOAD_BATCH);
            if (points.isEmpty()) return UploadResult.DONE;
            JSONObject body = new JSONObject();
            try {
                JSONArray batch = new JSONArray();
                for (QueuedPoint point : points) {
                    JSONObject item;
                    try {
                        item = new JSONObject().put("lat", point.lat).put("lng", point.lng)
                                .put("accuracy", point.accuracy).put("recordedAt", Instant.ofEpochMilli(point.recordedAt).toString());
                    } catch (JSONException e) {
                        // A NaN or infinite coordinate cannot be sent; that point is skipped.
                        continue;
                    }
                    if (point.battery != null) {
                        item.put("battery", point.battery.intValue());
                    }
                    batch.put(item);
                }
                if (batch.length() == 0) {
                    database.deleteUpTo(points.get(points.size() - 1).id);
                    continue;
                }
                body.put("points", batch).put("phone", phoneState(context));
            } catch (JSONException e) {
                // Should the body still fail to build, these points cannot be sent.
                database.deleteUpTo(points.get(points.size() - 1).id);
                continue;
            }
            ApiResult result = ApiClient.sendRequest("POST", "/api/locations", body, deviceToken);
            if (!result.isSuccessful()) return UploadResult.RETRY;
            database.deleteUpTo(points.get(points.size() - 1).id);
            context.getApplicationContext().getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit()
                    .putLong("last_upload_at", System.currentTimeMillis()).apply();
        }
    }
}
