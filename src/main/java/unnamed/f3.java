package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Log routing of the HTTP client: the loggers routed to logcat (a) and the logcat tag of each
 * known logger name (b).
 */
public final class f3 {
    public static final CopyOnWriteArraySet a = new CopyOnWriteArraySet();
    public static final Map b;

    static {
        LinkedHashMap tags = new LinkedHashMap();
        tags.put("okhttp3.OkHttpClient", "OkHttp");
        tags.put("okhttp3.internal.http2.Http2", "OkHttp");
        tags.put("okhttp3.internal.concurrent.TaskRunner", "OkHttp");
        b = Collections.unmodifiableMap(tags);
    }
}
