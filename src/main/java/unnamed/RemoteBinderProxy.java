/*
 * BinderProxy subclass that hands its binder, descriptor and byte unchanged to the parent.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxy {
    public RemoteBinderProxy(IBinder binder, String interfaceDescriptor, byte b) {
        super(binder, interfaceDescriptor, b);
    }
}
