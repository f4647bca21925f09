package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Stand-in for Play services' GmsClient (a BaseGmsClient for one service). Only bundled library
 * code names it: a makes the service interface, d the features, g the minimum Play services
 * version, j the service descriptor, k the start action, q whether telemetry is used, c
 * disconnects.
 */
public abstract class a extends BaseGmsClient {
    protected a(Context context, Looper looper, int serviceId, Object clientSettings, Object connectionListener,
            Object failureListener) {
        this.e = new Handler(looper);
    }

    public abstract IInterface a(IBinder binder);

    public abstract Object[] d();

    public abstract int g();

    public abstract String j();

    public abstract String k();

    public abstract boolean q();

    /** Disconnects, giving a reason; there is no connection here. */
    public void c(String reason) {
        this.m = 1;
    }
}
