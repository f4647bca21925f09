/*
 * Stores one location fix for a broadcast receiver and then finishes its PendingResult. A fix is
 * stored only when the owner reports sharing is on and a session token is present. The latitude,
 * longitude, rounded accuracy, battery level and the fix's own time are then inserted through the
 * queue database, and Equality.notifyLocationChanged is called. Kind 0 looks up the battery
 * service by name. Every other kind uses the typed lookup and also records the current time under
 * last_fix_at.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.location.Location;
import android.os.BatteryManager;

public final class LocationTask implements Runnable {
    public final byte kind;
    public final PrefsStore owner;
    public final Context context;
    public final Location location;
    public final BroadcastReceiver.PendingResult pendingResult;
    
    public LocationTask(PrefsStore prefsStore, Context context, Location location, BroadcastReceiver.PendingResult pendingResult, byte b) {
        this.kind = b;
        this.owner = prefsStore;
        this.context = context;
        this.location = location;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                try {
                    if (this.owner.isSharing() && this.owner.getSessionToken() != null) {
                        Object systemService = this.context.getSystemService("batterymanager");
                        // A missing service throws NullPointerException here, before the cast.
                        systemService.getClass();
                        int capacity = ((BatteryManager) systemService).getIntProperty(4);
                        // Only report a battery level inside the valid 0..100 range.
                        Integer batteryLevel = capacity >= 0 && capacity < 101 ? capacity : null;
                        AppDatabases.controller.getQueueDatabase(this.context)
                                .insertFix(this.location.getLatitude(), this.location.getLongitude(), ActivityCounter.roundToInt(this.location.getAccuracy()), batteryLevel, this.location.getTime());
                        Equality.notifyLocationChanged(this.context);
                    }
                } finally {
                    // finish sits in finally, so the broadcast is released even when the check,
                    // the lookup or the insert throws, and also when nothing is stored.
                    this.pendingResult.finish();
                }
                return;
            }
            default: {
                try {
                    if (this.owner.isSharing() && this.owner.getSessionToken() != null) {
                        int capacity = this.context.getSystemService(BatteryManager.class).getIntProperty(4);
                        Integer batteryLevel = capacity >= 0 && capacity < 101 ? capacity : null;
                        AppDatabases.controller.getQueueDatabase(this.context)
                                .insertFix(this.location.getLatitude(), this.location.getLongitude(), ActivityCounter.roundToInt(this.location.getAccuracy()), batteryLevel, this.location.getTime());
                        // This is the wall-clock time of storing, not the fix's getTime(), and
                        // apply writes the preference asynchronously.
                        long currentTimeMillis = System.currentTimeMillis();
                        this.owner.sharedPreferences.edit().putLong("last_fix_at", currentTimeMillis).apply();
                        Equality.notifyLocationChanged(this.context);
                    }
                } finally {
                    this.pendingResult.finish();
                }
                return;
            }
        }
    }
}
