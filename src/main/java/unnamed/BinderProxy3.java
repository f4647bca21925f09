/*
 * Passes its IBinder, string and byte unchanged to BinderProxy while also implementing zc1.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy3 extends BinderProxy implements zc1 {
    public BinderProxy3(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
