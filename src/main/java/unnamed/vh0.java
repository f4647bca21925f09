package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;

/**
 * The work processor (bundled WorkManager code): k is its lock, g the background work by spec id,
 * f the foreground work, a the wake lock held while work is in the foreground, b the context.
 */
public final class vh0 {
    public static final String l = x50.f("Processor");
    public final Object k = new Object();
    public final HashMap g = new HashMap();
    public final HashMap f = new HashMap();
    public PowerManager.WakeLock a;
    public Context b;
}
