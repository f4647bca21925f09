package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * The partial wake lock that keeps the device awake while a wakeful intent's service starts
 * (AppUtils.startWakefulService / stopWakefulService). Each acquire times out after a minute.
 */
public final class WakefulLock {
    public final Object sync = new Object();
    public boolean referenceCounted;
    public final PowerManager.WakeLock wakeLock;

    public WakefulLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
    }

    public void acquire() {
        synchronized (sync) {
            wakeLock.setReferenceCounted(referenceCounted);
            wakeLock.acquire(60000L);
        }
    }

    public void release() {
        synchronized (sync) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
