package com.google.android.gms.common.internal;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Play services' BaseGmsClient (a connection to a Play services service). Only
 * bundled library code names it.
 */
public abstract class BaseGmsClient {
    public Handler handler;
    public final Object lock = new Object();
    public final Object serviceBrokerLock = new Object();
    public Object serviceBroker;
    public byte connectState = 1;
    public boolean connectionLost;
    public final AtomicInteger connectionCount = new AtomicInteger(0);
}
