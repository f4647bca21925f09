package app.whereareyou;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionTask;
import unnamed.ApiCompat;
import unnamed.DelayedAction;
import unnamed.PrefsStore;
import unnamed.RestTracker;
import unnamed.SharingController;
import unnamed.SwitchTask;
import unnamed.TrackingHelpers;
import unnamed.TrackingRunnable;

// The foreground service that shares the phone's location while sharing is on. Each fix is
// stored in the queue and uploaded; when the phone stays still and nobody views it live, the
// service hands over to rest tracking and stops.
public final class TrackingService extends Service {
    // The controller every caller starts and stops tracking through.
    public static final SharingController controller = new SharingController();
    // True from onCreate until the service is destroyed or hands over to rest tracking.
    public static volatile boolean running;
    // Whether the places were fetched since the process started; until then every start fetches
    // them, since geofences do not outlive a reboot.
    static boolean placesFetched;

    // Fixes are requested this often, or every LIVE_INTERVAL_MS while someone views live.
    static final long INTERVAL_MS = 30_000L;
    static final long LIVE_INTERVAL_MS = 5_000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public PrefsStore prefs;
    public List places = new ArrayList();
    public boolean stopped;
    public boolean destroyed;
    public boolean stopping;
    public boolean paused;
    public boolean restartPending;
    public boolean refreshPlaces;
    public Location lastLocation;

    private final LocationListener listener = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            onFix(location);
        }
    };

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        prefs = new PrefsStore(this);
        running = true;
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // startForegroundService requires startForeground soon after every start.
        ApiCompat.startForegroundNotification(this, buildNotification());
        running = true;
        stopped = false;
        stopping = false;
        refreshPlaces = intent == null || intent.getBooleanExtra("refreshPlaces", true) || !placesFetched;
        handler.post(new TrackingRunnable(this, (byte) 4));
        return START_STICKY;
    }

    // Starts location updates, or stops the service when sharing is off or location is denied.
    public final void startTracking() {
        if (!SharingController.isSharing(this) || !TrackingHelpers.hasLocationPermissions(this)) {
            stopped = true;
            running = false;
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            return;
        }
        prefs.sharedPreferences.edit().putBoolean("resting", false).apply();
        RestTracker.stopRestTracking(this);
        TrackingHelpers.requestMotionUpdates(this);
        requestLocationUpdates();
        String token = prefs.getSessionToken();
        // The places become geofences (SwitchTask kind 25); the request runs off the main thread.
        if (refreshPlaces && token != null) {
            refreshPlaces = false;
            placesFetched = true;
            final SwitchTask placesTask = new SwitchTask(token, this, (byte) 25);
            executor.execute(new Runnable() {
                @Override public void run() {
                    placesTask.call();
                }
            });
        }
        updateNotification();
        scheduleCheck();
    }

    public final boolean isLive() {
        return prefs.sharedPreferences.getLong("live_until", 0L) > System.currentTimeMillis();
    }

    // The motion state comes from the activity transitions that MotionReceiver records.
    public final boolean isStill() {
        return "still".equals(prefs.sharedPreferences.getString("motion", null));
    }

    public final void requestLocationUpdates() {
        if (destroyed) return;
        LocationManager manager = getSystemService(LocationManager.class);
        manager.removeUpdates(listener);
        boolean live = isLive();
        long interval = live ? LIVE_INTERVAL_MS : INTERVAL_MS;
        // The slower interval comes back once the live period is over.
        if (live && TrackingHelpers.sharedInstance == null) {
            TrackingHelpers.sharedInstance = new DelayedAction(this, (byte) 2);
        }
        boolean requested = false;
        try {
            for (String provider : TrackingHelpers.locationProviders(manager)) {
                manager.requestLocationUpdates(provider, interval, 0f, listener, Looper.getMainLooper());
                requested = true;
            }
        } catch (SecurityException e) {
            requested = false;
        }
        paused = !requested;
    }

    final void onFix(Location location) {
        lastLocation = location;
        int capacity = getSystemService(BatteryManager.class).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        Integer battery = capacity >= 0 && capacity < 101 ? capacity : null;
        // Any kind outside 0..12 is ActionTask's fix branch: store the fix, then upload the queue.
        final ActionTask task = new ActionTask(this, location, battery, (byte) 13);
        executor.execute(new Runnable() {
            @Override public void run() {
                task.call();
            }
        });
        if (!restartPending) {
            restartPending = true;
            handler.post(new TrackingRunnable(this, (byte) 0));
        }
    }

    // Arms the still check (TrackingRunnable kind 3) unless one is already waiting.
    public final void scheduleCheck() {
        if (destroyed || stopping) return;
        if (RestTracker.pendingAction == null) {
            RestTracker.pendingAction = new DelayedAction(this, (byte) 1);
        }
    }

    public final Notification buildNotification() {
        boolean live = isLive();
        PendingIntent open = PendingIntent.getActivity(this, 1,
                new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        SharingController.createNotificationChannels(this);
        return new Notification.Builder(this, live ? "sharing_live" : "sharing_quiet")
                .setSmallIcon(R.drawable.ic_stat_location)
                .setContentTitle(live ? "Someone is viewing your location live" : "Sharing your location")
                .setContentText(live ? "Your location updates every few seconds." : "Tap to open the app.")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(open)
                .build();
    }

    public final void updateNotification() {
        if (destroyed || stopping) return;
        ApiCompat.startForegroundNotification(this, buildNotification());
    }

    @Override public void onDestroy() {
        destroyed = true;
        stopped = true;
        running = false;
        getSystemService(LocationManager.class).removeUpdates(listener);
        handler.removeCallbacksAndMessages(null);
        RestTracker.pendingAction = null;
        TrackingHelpers.sharedInstance = null;
        executor.shutdown();
        super.onDestroy();
    }
}
