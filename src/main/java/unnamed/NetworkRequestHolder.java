package unnamed;

import android.net.NetworkRequest;

/** A built NetworkRequest for work that needs the network (AppUtils.buildNetworkRequest). */
public final class NetworkRequestHolder {
    public static final String TAG = "NetworkRequestCompat";
    public final NetworkRequest request;

    public NetworkRequestHolder(NetworkRequest request) {
        this.request = request;
    }
}
