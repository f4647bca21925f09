package org.maplibre.android.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for MapLibre Android's ConnectivityReceiver: one shared receiver (INSTANCE), registered
 * by its users while the count activationCounter is above 0. The native loader it would tell
 * about connectivity is not here, so a received change does nothing.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public static ConnectivityReceiver INSTANCE;
    public final Context context;
    public int activationCounter;

    private ConnectivityReceiver(Context context) {
        this.context = context;
    }

    public static synchronized ConnectivityReceiver instance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ConnectivityReceiver(context.getApplicationContext());
        }
        return INSTANCE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
