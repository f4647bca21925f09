/*
 * Wraps a remote IBinder in a BinderProxy tagged with the Google location manager service
 * interface name.
 */
package unnamed;

import android.os.IBinder;

public final class LocationManagerServiceProxy extends BinderProxy
{
    public LocationManagerServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService", (byte)2);
    }
}
