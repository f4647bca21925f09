package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** People's photos by URL, loaded once in the background with the session token. */
public final class BitmapCache {
    /** Photo URL to bitmap; read and written on the main thread. */
    public static final HashMap cache = new HashMap();

    private BitmapCache() {
    }

    /** Photo URL to the callbacks waiting for its download; read and written on the main thread. */
    public static final HashMap pendingRequests = new HashMap();

    /**
     * Fetches url (a path on the server, as the documents give it) off the main thread with
     * TaskRunner kind 22, keeps the bitmap and then calls onLoaded with it on the main thread (kind
     * 23); with null when it fails. A second load of a URL being fetched only waits for it.
     */
    public static void load(String url, String token, Callback onLoaded) {
        ArrayList waiters = (ArrayList) pendingRequests.get(url);
        if (waiters != null) {
            waiters.add(onLoaded);
            return;
        }
        waiters = new ArrayList();
        waiters.add(onLoaded);
        pendingRequests.put(url, waiters);
        AppState.executor.execute(new TaskRunner(url, token, (byte) 22));
    }
}
