package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A connected client of a remote service and the listener registrations made through it.
 */
public final class ClientConnection {
    public final com.google.android.gms.common.internal.GmsClient client;
    public final Map listeners = new HashMap();

    public ClientConnection(com.google.android.gms.common.internal.GmsClient client) {
        this.client = client;
    }
}
