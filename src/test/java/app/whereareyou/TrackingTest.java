package app.whereareyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.content.pm.PackageInstaller;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageInstaller;

import stubserver.StubServer;
import unnamed.ActivityRecognitionClient;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.PointsDatabaseTask;
import unnamed.RestTracker;
import unnamed.TrackingHelpers;

/** Tracking, rest mode, the receivers, pushes and the app update, from the platform's entries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class TrackingTest {
    StubServer server;
    Application app;
    SharedPreferences prefs;
    MainActivity activity;
    ServiceController<TrackingService> tracking;

    @Before
    public void fresh() throws Exception {
        server = Start.server();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("whereareyou", Context.MODE_PRIVATE);
        // A new process: no service runs yet and the places were not fetched.
        TrackingService.running = false;
        TrackingService.placesFetched = false;
        RestTracker.pendingAction = null;
        TrackingHelpers.sharedInstance = null;
        ActivityRecognitionClient.pendingIntent = null;
    }

    /** Android destroys a stopped service. */
    @After
    public void stop() {
        if (tracking != null) tracking.destroy();
        tracking = null;
    }

    /** A new user signs in by emailed code and reaches the location step. */
    void signUp(String email) {
        activity = Start.launch();
        for (String s : ("tap:Continue with email;type:Email=" + email + ";tap:Continue;code:" + email + ";type:Your name=Ann;tap:Continue").split(";")) Start.step(activity, s);
    }

    /** Allows location in the location step, which turns sharing on; returns the service Android starts. */
    TrackingService share() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.POST_NOTIFICATIONS");
        Start.tap(activity, "Continue");
        ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        Start.settle(1);
        return started();
    }

    TrackingService started() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TrackingService.class.getName(), intent.getComponent().getClassName());
        stop();
        tracking = Robolectric.buildService(TrackingService.class, intent).create().startCommand(0, 1);
        idle();
        return tracking.get();
    }

    void idle() {
        for (int i = 0; i < 4; i++) Start.settle(0);
    }

    /** A GPS fix, more than the 30 s interval after the last one (sooner, LocationManager drops it). */
    void fix(double lat, double lng) {
        Start.settle(31);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location(lat, lng));
        idle();
    }

    Location location(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(8f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** Delivers a broadcast as Android does: to the manifest's receiver, on the main thread. */
    void broadcast(Class<?> receiver, Intent extras) {
        app.sendBroadcast(extras.setClass(app, receiver));
        idle();
    }

    /** Play services sends an activity transition result to the PendingIntent the app requested transitions for. */
    void motion(int activityType) throws Exception {
        Parcel p = Parcel.obtain();
        new ActivityTransitionResult(Collections.singletonList(new ActivityTransitionEvent(activityType, 0, SystemClock.elapsedRealtimeNanos()))).writeToParcel(p, 0);
        byte[] bytes = p.marshall();
        p.recycle();
        assertNotNull("no activity transitions requested", ActivityRecognitionClient.pendingIntent);
        ActivityRecognitionClient.pendingIntent.send(app, 0,
                new Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT", bytes));
        idle();
    }

    /** Delivers pushes as the messaging service does: each one's data as extras of an Intent starting PushService. */
    void deliver(List<Map<String, String>> pushes) {
        for (Map<String, String> data : pushes) {
            Intent intent = new Intent(app, PushService.class);
            for (Map.Entry<String, String> e : data.entrySet()) intent.putExtra(e.getKey(), e.getValue());
            Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1).destroy();
        }
        idle();
    }

    List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The notification with this title; fails when there is none. */
    Notification notification(String title) {
        for (Notification n : notifications()) if (title.equals(shadowOf(n).getContentTitle())) return n;
        throw new AssertionError("no notification " + title);
    }

    /** An account that signs in on another phone; returns its session token. */
    String other(String email) throws Exception {
        server.addAccount(email, "Bob", "secret1");
        return api("POST", "/api/auth/login", new JSONObject().put("email", email).put("password", "secret1"), null).getString("sessionToken");
    }

    long queued() {
        return (Long) new PointsDatabaseTask(app, (byte) 0).call();
    }

    JSONObject api(String method, String path, JSONObject body, String token) {
        return ApiClient.sendRequest(method, path, body, token).json;
    }

    String session() {
        return prefs.getString("session_token", null);
    }

    /** The latitude of the last point the server holds for this user. */
    double lastLat() throws Exception {
        return api("GET", "/api/people", null, session()).getJSONObject("me").getJSONObject("lastPoint").getDouble("lat");
    }

    @Test
    public void sharingTracksUploadsAndFencesPlaces() throws Exception {
        signUp("track@example.com");
        api("POST", "/api/places", new JSONObject().put("name", "Home").put("lat", 52.0).put("lng", 4.0).put("radiusM", 100)
                .put("timezone", "UTC").put("personId", prefs.getString("user_id", null)), session());
        TrackingService service = share();
        assertTrue(prefs.getBoolean("sharing", false));
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(1, service.places.size());
        fix(52.0, 4.0);
        assertEquals(0, queued());
        assertEquals(52.0, lastLat(), 1e-6);
    }

    @Test
    public void failedUploadIsKeptForRetry() throws Exception {
        signUp("retry@example.com");
        share();
        ApiClient.baseUrl = "http://127.0.0.1:1";
        try {
            fix(52.0, 4.0);
            assertEquals(1, queued());
        } finally {
            ApiClient.baseUrl = server.url;
        }
        fix(52.1, 4.0);
        assertEquals(0, queued());
        assertEquals(52.1, lastLat(), 1e-6);
    }

    @Test
    public void stillPhoneRestsAndTheRestReceiversCarryOn() throws Exception {
        signUp("rest@example.com");
        // Save battery while still: the user allowed physical activity.
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        share();
        fix(52.0, 4.0);
        motion(3);
        assertTrue(prefs.getBoolean("resting", false));
        assertFalse(TrackingService.running);
        assertTrue(shadowOf(tracking.get()).isStoppedBySelf());
        stop();
        // Sparse fixes reach RestFixReceiver, which stores and uploads them.
        fix(52.2, 4.0);
        assertTrue(prefs.getLong("last_fix_at", 0) > 0);
        assertEquals(52.2, lastLat(), 1e-6);
        // Android's geofencing fixes the phone on its own provider (only the passive provider passes that fix on), and
        // its proximity alert tells of the crossing alone. The crossing stores that fix; still and resting, tracking stays off.
        Location crossing = location(52.3, 4.0);
        crossing.setProvider(LocationManager.FUSED_PROVIDER);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(crossing);
        broadcast(PlaceCrossingReceiver.class, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, true));
        assertEquals(52.3, lastLat(), 1e-6);
        assertNull(shadowOf(app).getNextStartedService());
        // Leaving the spot, or moving again, restarts tracking.
        broadcast(LeftSpotReceiver.class, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, false));
        assertNotNull(started());
        stop();
        motion(7);
        assertEquals("moving", prefs.getString("motion", null));
        assertNotNull(started());
    }

    @Test
    public void bootResumesSharingOrStopsItWithoutDeviceToken() {
        signUp("boot@example.com");
        share();
        stop();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNotNull(started());
        stop();
        prefs.edit().remove("device_token").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertFalse(prefs.getBoolean("sharing", true));
        assertNull(shadowOf(app).getNextStartedService());
        notification("Location sharing stopped");
    }

    @Test
    public void pushesNotifySetLiveAndRingerAndTokensAreUploaded() throws Exception {
        signUp("push@example.com");
        // Signing in registered the push token (MainActivity.registerPushToken).
        assertNotNull(server.pushToken("push@example.com"));
        String ann = prefs.getString("user_id", null), bob = other("bob-push@example.com");
        String invite = api("POST", "/api/invites", new JSONObject().put("kind", "see").put("email", "push@example.com"), bob).getString("id");
        api("POST", "/api/invites/" + invite + "/accept", null, session());
        String bobId = api("GET", "/api/people", null, session()).getJSONArray("people").getJSONObject(0).getString("id");
        api("POST", "/api/sharing/" + bobId + "/volume", new JSONObject().put("allowed", true), session());
        api("POST", "/api/me/sharing", new JSONObject().put("sharing", true), session());
        // As the sharing screen stores once someone may set the ringer.
        prefs.edit().putBoolean("volume_control", true).commit();
        api("POST", "/api/people/" + ann + "/live", null, bob);
        api("POST", "/api/people/" + ann + "/ringer", new JSONObject().put("percent", 100), bob);
        deliver(server.pushes("push@example.com"));
        Intent open = shadowOf(notification("Bob asks to see your location").contentIntent).getSavedIntent();
        assertEquals("invite", open.getStringExtra("pushType"));
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(prefs.getLong("live_until", 0) > System.currentTimeMillis());
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(2, notifications().size());
        // Bob's own push ("Ann said yes") is dropped on Ann's phone.
        deliver(server.pushes("bob-push@example.com"));
        assertEquals(2, notifications().size());
        // A new token goes to the server.
        Robolectric.buildService(PushService.class, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "new-token"))
                .create().startCommand(0, 1);
        idle();
        assertEquals("new-token", server.pushToken("push@example.com"));
    }

    @Test
    public void pushWithoutSessionIsDropped() throws Exception {
        String bob = other("bob-drop@example.com");
        other("carl-drop@example.com");
        api("POST", "/api/invites", new JSONObject().put("kind", "see").put("email", "carl-drop@example.com"), bob);
        Start.launch();
        deliver(server.pushes("carl-drop@example.com"));
        assertEquals(0, notifications().size());
    }

    /**
     * Android's install session: it keeps what is written to it and, once committed, the status receiver the app
     * registered; the outcome comes later, through that receiver.
     */
    @Implements(PackageInstaller.Session.class)
    public static class InstallSession extends ShadowPackageInstaller.ShadowSession {
        static ByteArrayOutputStream written;
        static IntentSender committed;

        @Implementation
        protected OutputStream openWrite(String name, long offset, long length) {
            return written = new ByteArrayOutputStream();
        }

        @Implementation
        protected void commit(IntentSender statusReceiver) {
            committed = statusReceiver;
        }
    }

    /** Android sends an install outcome to the status receiver the app committed the session with. */
    void installStatus(int sessionId, Intent status) throws Exception {
        InstallSession.committed.sendIntent(app, 0, status.putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId), null, null);
        idle();
    }

    @Test
    @Config(shadows = InstallSession.class)
    public void updateDownloadsAndInstalls() throws Exception {
        signUp("update@example.com");
        share();
        Start.tap(activity, "Not now");
        server.updateVersion = "9.9";
        server.updateApk = new byte[100_000];
        new Random(9).nextBytes(server.updateApk);
        InstallSession.written = null;
        InstallSession.committed = null;
        try {
            activity = Start.launch();
            Start.tap(activity, "Later");
            ArrayList<View> me = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(me, "Your account and settings", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            me.get(0).performClick();
            Start.settle(1);
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            Start.tap(activity, "Update");
            idle();
        } finally {
            server.updateVersion = null;
            AppState.pendingUpdate = null;
        }
        PackageInstaller.SessionInfo session = app.getPackageManager().getPackageInstaller().getAllSessions().get(0);
        assertEquals(app.getPackageName(), session.getAppPackageName());
        // The served apk was downloaded and written to the session, which was committed.
        File apk = new File(app.getCacheDir(), "update.apk");
        assertArrayEquals(server.updateApk, Files.readAllBytes(apk.toPath()));
        assertArrayEquals(server.updateApk, InstallSession.written.toByteArray());
        assertNotNull(InstallSession.committed);
        // Android asks the user to confirm; the app opens that screen and keeps the apk.
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        installStatus(session.getSessionId(), new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        assertEquals(confirm.getAction(), shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(apk.exists());
        // Installed: the apk is removed and nothing is reported.
        installStatus(session.getSessionId(), new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        assertFalse(apk.exists());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4));
    }

    @Test
    public void failedInstallIsReported() throws Exception {
        File apk = new File(app.getCacheDir(), "update.apk");
        assertTrue(apk.createNewFile());
        broadcast(InstallResultReceiver.class, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_STORAGE));
        assertFalse(apk.exists());
        notification("Not enough space to update");
    }
}
