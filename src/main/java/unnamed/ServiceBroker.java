package unnamed;

import android.os.IBinder;

/**
 * Client-side proxy of the Play services broker that hands out service connections.
 */
public final class ServiceBroker extends BinderProxy {
    public ServiceBroker(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IGmsServiceBroker", (byte) 0);
    }
}
