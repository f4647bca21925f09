package unnamed;

import android.content.Context;
import android.os.PowerManager;

/** Wake locks of the work processor (bundled WorkManager code). */
public final class WakeLocks {
    private WakeLocks() {
    }

    /** A new partial wake lock for foreground work. */
    public static PowerManager.WakeLock newWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkManager: ProcessorForegroundLck");
    }
}
