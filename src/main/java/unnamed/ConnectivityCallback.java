/*
 * Forwards each default network change to MainActivity.updateOnlineState, so the activity's online
 * state follows the network as it changes.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.whereareyou.MainActivity;

/** Watches the default network for MainActivity and updates its online state on every change. */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;
    public final byte kind;

    public ConnectivityCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAvailable(Network network) {
        // Availability and loss re-ask the activity via isOnlineNow, rather than judging from the
        // network the callback names.
        this.activity.updateOnlineState(this.activity.isOnlineNow());
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // Online here means exactly that the new capabilities include internet access.
        this.activity.updateOnlineState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
    }

    @Override
    public final void onLost(Network network) {
        this.activity.updateOnlineState(this.activity.isOnlineNow());
    }
}
