package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/** People's photos by URL, loaded once in the background with the session token. */
public final class BitmapCache {
    /** Photo URL to bitmap; read and written on the main thread. */
    public static final HashMap cache = new HashMap();

    private BitmapCache() {
    }

    /**
     * Fetches url (relative to the server's base URL when it starts with "/") off the main thread,
     * keeps the bitmap and then calls onLoaded with it on the main thread; with null when it fails.
     */
    public static void load(String url, String token, Callback onLoaded) {
        AppState.executor.execute(new PhotoFetch(url, token, onLoaded));
    }

    /** The background part of load, then its hand-back to the main thread. */
    public static final class PhotoFetch implements Runnable {
        public final String url;
        public final String token;
        public final Callback onLoaded;
        public Bitmap bitmap;
        public boolean fetched;

        public PhotoFetch(String url, String token, Callback onLoaded) {
            this.url = url;
            this.token = token;
            this.onLoaded = onLoaded;
        }

        @Override
        public void run() {
            if (fetched) {
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
                onLoaded.invoke(bitmap);
                return;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.startsWith("/") ? ApiClient.baseUrl + url : url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(20000);
                if (token != null) {
                    connection.setRequestProperty("Authorization", "Bearer " + token);
                }
                if (connection.getResponseCode() / 100 == 2) {
                    InputStream input = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                bitmap = null;
            }
            fetched = true;
            AppState.mainHandler.post(this);
        }
    }
}
