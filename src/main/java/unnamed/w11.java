package unnamed;

import android.content.Context;
import android.os.PowerManager;

/** Wake locks of the work processor (bundled WorkManager code). */
public final class w11 {
    private w11() {
    }

    /** A new partial wake lock for foreground work. */
    public static PowerManager.WakeLock a(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkManager: ProcessorForegroundLck");
    }
}
