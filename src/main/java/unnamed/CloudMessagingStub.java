package unnamed;

import android.os.IBinder;

/**
 * Client-side proxy of the cloud messaging service.
 */
public final class CloudMessagingStub extends BinderProxy {
    public CloudMessagingStub(IBinder remote) {
        super(remote, "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService", (byte) 0);
    }
}
