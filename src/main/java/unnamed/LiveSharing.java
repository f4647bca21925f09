package unnamed;

import android.content.Context;

import app.whereareyou.TrackingService;

import java.time.Instant;

/** Live viewing: until the given time, the phone shares its location every few seconds. */
public final class LiveSharing {
    private LiveSharing() {
    }

    /**
     * Stores live_until from an ISO-8601 instant; with restart, tracking starts again (or the
     * running service picks the faster interval up). An unparsable time is ignored.
     */
    public static void start(Context context, String isoUntil, boolean restart) {
        long until;
        try {
            until = Instant.parse(isoUntil).toEpochMilli();
        } catch (RuntimeException e) {
            return;
        }
        context.getApplicationContext().getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit().putLong("live_until", until).apply();
        if (restart && until > System.currentTimeMillis()) {
            SharingController.startTracking(TrackingService.controller, context, 4);
        }
    }
}
