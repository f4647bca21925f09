package unnamed;

import android.os.Bundle;

/**
 * Message payload telling a client that its service connected: the client, the status code and
 * the connection hints.
 */
public final class ConnectionCallback {
    public final Object client;
    public final int statusCode;
    public final Bundle resolution;

    public ConnectionCallback(Object client, int statusCode, Bundle resolution) {
        this.client = client;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}
