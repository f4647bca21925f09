package unnamed;

import android.net.ConnectivityManager;

/** The network callback of one network-constraint listener (bundled WorkManager code). */
public class NetworkConstraintCallback extends ConnectivityManager.NetworkCallback {
}
