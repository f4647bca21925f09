package org.maplibre.android.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for MapLibre Android's ConnectivityReceiver: one shared receiver, registered by its
 * users while the count c is above 0. The native loader it would tell about connectivity is not
 * here, so a received change does nothing.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public static ConnectivityReceiver e;
    public final Context b;
    public int c;

    private ConnectivityReceiver(Context context) {
        this.b = context;
    }

    public static synchronized ConnectivityReceiver a(Context context) {
        if (e == null) {
            e = new ConnectivityReceiver(context.getApplicationContext());
        }
        return e;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
