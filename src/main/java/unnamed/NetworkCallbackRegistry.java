package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The one network callback that the network constraint listeners share (bundled WorkManager code):
 * its listeners, the last network and capabilities it saw, and whether it is registered.
 */
public final class NetworkCallbackRegistry {
    public static final Object lock = new Object();
    public static final Map callbacks = new LinkedHashMap();
    public static final ConnectivityManager.NetworkCallback sharedCallback = new ConnectivityManager.NetworkCallback();
    public static NetworkCapabilities capabilities;
    public static Network network;
    public static boolean registered;

    private NetworkCallbackRegistry() {
    }
}
