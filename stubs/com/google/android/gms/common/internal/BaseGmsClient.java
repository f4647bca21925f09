package com.google.android.gms.common.internal;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Play services' BaseGmsClient (a connection to a Play services service). Only
 * bundled library code names it: e the message handler, f and g locks, h the service broker, m
 * the connection state, u whether a connection was dropped, w the connection count.
 */
public abstract class BaseGmsClient {
    public Handler e;
    public final Object f = new Object();
    public final Object g = new Object();
    public Object h;
    public byte m = 1;
    public boolean u;
    public final AtomicInteger w = new AtomicInteger(0);
}
