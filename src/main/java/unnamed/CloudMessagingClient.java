/*
 * Sets up a Play services GmsClient for the cloud messaging service. The superclass uses the
 * descriptor, start action, minimum APK version and feature list returned here when it binds.
 * createServiceInterface turns the binder it gets into a CloudMessagingStub. The constructor only
 * passes its arguments on to the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

// Client that binds to the Play services cloud messaging service
public final class CloudMessagingClient extends com.google.android.gms.common.internal.GmsClient {
    public CloudMessagingClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings, ConnectionListener connectionListener, FailureListener failureListener) {
        super(context, looper, serviceId, clientSettings, connectionListener, failureListener);
    }

    @Override
    public final Feature2[] getApiFeatures() {
        return CloudFeatures.all;
    }

    @Override
    public final int getMinApkVersion() {
        return 261200000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cloudmessaging.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // If the binder lives in this process and already is a CloudMessagingStub, that local
        // object is returned. Any other binder is wrapped in a new stub that talks to the remote
        // side.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
        if (queryLocalInterface instanceof CloudMessagingStub) {
            return (CloudMessagingStub) queryLocalInterface;
        }
        return new CloudMessagingStub(iBinder);
    }
}
