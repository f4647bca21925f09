package unnamed;

import app.whereareyou.TrackingService;

/**
 * A step of the tracking service that runs after a delay, or at once through runNow(). kind 1 is
 * the still check (RestTracker.pendingAction); kind 2 requests location updates again once live
 * viewing ends (TrackingHelpers.sharedInstance), so the interval follows the live state. Once
 * replaced in its slot, an action no longer runs.
 */
public final class DelayedAction implements Runnable {
    static final long CHECK_DELAY_MS = 3 * 60_000L;
    static final long REFRESH_DELAY_MS = 60_000L;

    public final TrackingService service;
    public final byte kind;

    public DelayedAction(TrackingService service, byte kind) {
        this.service = service;
        this.kind = kind;
        long liveLeft = service.prefs.sharedPreferences.getLong("live_until", 0L) - System.currentTimeMillis();
        service.handler.postDelayed(this, kind == 1 ? CHECK_DELAY_MS : liveLeft > 0 ? liveLeft + 1000L : REFRESH_DELAY_MS);
    }

    @Override
    public void run() {
        service.handler.removeCallbacks(this);
        if (kind == 1) {
            if (RestTracker.pendingAction != this) return;
            RestTracker.pendingAction = null;
            new TrackingRunnable(service, (byte) 3).run();
        } else {
            if (TrackingHelpers.sharedInstance != this) return;
            TrackingHelpers.sharedInstance = null;
            new TrackingRunnable(service, (byte) 2).run();
        }
    }

    public void runNow() {
        run();
    }
}
