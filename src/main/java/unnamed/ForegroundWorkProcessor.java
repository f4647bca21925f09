package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;

/**
 * The work processor (bundled WorkManager code): lock is its lock, enqueuedWork the background work by spec id,
 * foregroundWork the foreground work, foregroundLock the wake lock held while work is in the foreground, appContext
 * the context.
 */
public final class ForegroundWorkProcessor {
    public static final String TAG = Logger2.tagWithPrefix("Processor");
    public final Object lock = new Object();
    public final HashMap enqueuedWork = new HashMap();
    public final HashMap foregroundWork = new HashMap();
    public PowerManager.WakeLock foregroundLock;
    public Context appContext;
}
