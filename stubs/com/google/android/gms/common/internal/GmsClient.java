package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Stand-in for Play services' GmsClient (a BaseGmsClient for one service). Only bundled library
 * code names it.
 */
public abstract class GmsClient extends BaseGmsClient {
    protected GmsClient(Context context, Looper looper, int serviceId, Object clientSettings, Object connectionListener,
            Object failureListener) {
        this.handler = new Handler(looper);
    }

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Object[] getApiFeatures();

    public abstract int getMinApkVersion();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean usesClientTelemetry();

    /** Disconnects, giving a reason; there is no connection here. */
    public void disconnect(String reason) {
        this.connectState = 1;
    }
}
