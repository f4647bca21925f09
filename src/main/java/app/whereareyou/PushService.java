/*
 * Handles data pushes from the server and token refreshes. Incoming messages get a string-only
 * data map, then a copy is checked against the stored session and user id. Each message is then
 * dispatched on its "type". "volume" goes to ApiClient and "live" to LiveSharing, with no
 * notification. The four alert-like types fall out of the switch into shared notification code.
 * New push tokens are uploaded on a single-thread executor that is shut down with the service.
 */
package app.whereareyou;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.util.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApiClient;
import unnamed.LiveSharing;
import unnamed.LoadTask;
import unnamed.NumberParser;

// Receives data pushes from the server: volume changes, live sharing, and alerts that are shown
// as notifications.
public final class PushService extends FirebaseMessagingService {
    /**
     * One background thread, so token uploads run one at a time in arrival order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override public void onMessageReceived(RemoteMessage message) {
        // Build the message's data map once from its bundle, leaving out the transport's own keys.
        if (message.data == null) {
            BaseBundle bundle = message.bundle;
            ArrayMap<String, String> map = new ArrayMap<>(0);
            // Non-string values are skipped, so the map only ever holds string pairs.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        map.put(key, text);
                    }
                }
            }
            // The map is stored back on the message, so a later read of its data skips this
            // rebuild.
            message.data = map;
        }
        HashMap<String, String> data = new HashMap<>(message.data);
        SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences("whereareyou", Context.MODE_PRIVATE);
        // With no session token stored, every push is ignored, including volume and live commands.
        if (prefs.getString("session_token", null) == null) return;
        // Ignore pushes addressed to another account.
        String userId = data.get("userId");
        String signedInUserId = prefs.getString("user_id", null);
        // The push passes when it has no userId or the stored id is missing or empty. It is
        // rejected only when both ids are present and differ.
        if (userId != null && signedInUserId != null && signedInUserId.length() != 0
                && !userId.equals(signedInUserId)) return;
        String type = data.get("type");
        if (type == null) return;
        // "invite", "alert", "group" and "request" break out to the notification code below.
        // "volume" and "live" return after handling. Any other type, including an unknown one, is
        // dropped.
        switch (type) {
            case "invite":
            case "alert":
            case "group":
            case "request":
                break;
            case "volume": {
                String level = data.get("level");
                if (level == null) return;
                // A level that does not parse as an integer drops the whole command.
                Integer parsedLevel = NumberParser.parseIntOrNull(level);
                if (parsedLevel == null) return;
                ApiClient volume = ApiClient.instance;
                String by = data.get("by");
                // A missing "by" is replaced with a default, but a missing "at" aborts the
                // command.
                if (by == null) {
                    by = "Someone";
                }
                String at = data.get("at");
                if (at == null) return;
                volume.handleVolumeCommand(this, parsedLevel, by, at);
                return;
            }
            case "live": {
                String until = data.get("until");
                // A live push without "until" is ignored.
                if (until != null) {
                    LiveSharing.start(this, until, true);
                }
                return;
            }
            default:
                return;
        }
        String title = data.get("title");
        // A notification needs a title; a missing body shows as empty text.
        if (title == null) return;
        String body = data.get("body");
        if (body == null) {
            body = "";
        }
        String personId = data.get("personId");
        // The session is checked a second time right before posting, using freshly fetched
        // preferences.
        if (getApplicationContext().getSharedPreferences("whereareyou", Context.MODE_PRIVATE)
                .getString("session_token", null) == null) return;
        // Creating a channel with an existing id does not duplicate it, so calling this on every
        // push is harmless.
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("alerts", "Alerts about people", NotificationManager.IMPORTANCE_HIGH));
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("pushType", type);
        // Only "alert" pushes carry the person id into the activity intent.
        if (type.equals("alert") && personId != null) {
            intent.putExtra("person", personId);
        }
        // Each notification gets its own id so that earlier ones stay visible.
        int notificationId = (title + System.currentTimeMillis()).hashCode();
        // The notification id doubles as the PendingIntent request code. Each notification
        // therefore keeps its own intent extras instead of FLAG_UPDATE_CURRENT overwriting an
        // earlier one's.
        Notification notification = new Notification.Builder(this, "alerts")
                .setSmallIcon(R.drawable.ic_stat_location)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(
                        this,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        // A SecurityException from notify is swallowed, so the alert is dropped rather than
        // crashing the service.
        try {
            getSystemService(NotificationManager.class).notify(notificationId, notification);
        } catch (SecurityException ignored) {}
    }

    // Sends a new push token to the server, but only for a device with a session and a device id.
    @Override public void onNewToken(String newToken) {
        SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences("whereareyou", Context.MODE_PRIVATE);
        String sessionToken = prefs.getString("session_token", null);
        if (sessionToken == null) return;
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) return;
        // The upload runs on the service's executor, off the main thread.
        executor.execute(new LoadTask(sessionToken, deviceId, newToken));
    }

    @Override public void onDestroy() {
        // shutdown lets an already queued upload finish but accepts no new tasks.
        executor.shutdown();
        super.onDestroy();
    }
}
