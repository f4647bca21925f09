/*
 * Runs one TrackingService action chosen by mode. Mode 0 clears restartPending, updates the
 * notification and schedules the next check. Modes 1 and 2 request location updates. Mode 3
 * decides whether still, non-live tracking should stop the service and hand over to rest tracking.
 * Any other mode starts tracking unless the service is destroyed.
 */
package unnamed;

import android.location.Location;

import app.whereareyou.TrackingService;

public final class TrackingRunnable implements Runnable {
    public final byte mode;
    public final TrackingService service;

    public TrackingRunnable(TrackingService trackingService, byte b) {
        this.mode = b;
        this.service = trackingService;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        TrackingService trackingService = this.service;
        switch (b) {
            case 0:
                trackingService.restartPending = false;
                trackingService.updateNotification();
                trackingService.scheduleCheck();
                return;
            case 1:
                SharingController controller = TrackingService.controller;
                trackingService.requestLocationUpdates();
                return;
            case 2:
                SharingController controller2 = TrackingService.controller;
                trackingService.requestLocationUpdates();
                return;
            case 3:
                SharingController controller3 = TrackingService.controller;
                // Mode 3 acts only when the service is neither destroyed, stopping nor paused, the
                // device is still, sharing is on and location permission is held; otherwise it
                // does nothing.
                if (!trackingService.destroyed && !trackingService.stopping && !trackingService.paused && trackingService.isStill() && SharingController.isSharing(trackingService) && TrackingHelpers.hasLocationPermissions(trackingService)) {
                    // Both pending actions are cleared first, so each outcome below starts with
                    // neither one set.
                    RestTracker.pendingAction = null;
                    TrackingHelpers.sharedInstance = null;
                    PrefsStore prefsStore = trackingService.prefs;
                    if (prefsStore == null) {
                        RuntimeChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    // A missing live_until reads as 0, which is always in the past, so live
                    // sharing counts as ended.
                    long liveUntil = prefsStore.sharedPreferences.getLong("live_until", 0L);
                    // While live sharing lasts or motion has resumed, both actions are set again
                    // and location updates keep running.
                    if (liveUntil > System.currentTimeMillis() || !trackingService.isStill()) {
                        RestTracker.pendingAction = new DelayedAction(trackingService, (byte)1);
                        TrackingHelpers.sharedInstance = new DelayedAction(trackingService, (byte)2);
                        trackingService.requestLocationUpdates();
                    } else {
                        // Live sharing has ended and the device is still: hand over to rest tracking
                        trackingService.stopping = true;
                        TrackingService.running = false;
                        PrefsStore prefs2 = trackingService.prefs;
                        if (prefs2 == null) {
                            RuntimeChecks.throwUninitialized("prefs");
                            throw null;
                        }
                        prefs2.setMotionState("still");
                        Location location = trackingService.lastLocation;
                        // The last fix is passed on only when its accuracy is 100 m or better;
                        // otherwise rest tracking starts with null.
                        if (location == null || location.getAccuracy() > 100.0f) {
                            location = null;
                        }
                        TrackingHelpers.startRestTracking(trackingService, location);
                        // Flag 1 removes the foreground notification before the service stops
                        // itself.
                        trackingService.stopForeground(1);
                        trackingService.stopSelf();
                    }
                }
                return;
            default:
                if (!trackingService.destroyed) {
                    trackingService.startTracking();
                    return;
                }
                return;
        }
    }
}
