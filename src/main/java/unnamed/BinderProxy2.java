package unnamed;

import android.os.IBinder;

/**
 * Adds nothing beyond BinderProxy; all arguments pass through unchanged.
 */
public final class BinderProxy2 extends BinderProxy {

    public BinderProxy2(IBinder delegate, String tag, byte kind) {
        super(delegate, tag, kind);
    }
}
