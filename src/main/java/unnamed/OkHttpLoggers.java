package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Log routing of the HTTP client: the loggers routed to logcat and the logcat tag of each
 * known logger name.
 */
public final class OkHttpLoggers {
    public static final CopyOnWriteArraySet configuredLoggers = new CopyOnWriteArraySet();
    public static final Map knownLoggers;

    static {
        LinkedHashMap tags = new LinkedHashMap();
        tags.put("okhttp3.OkHttpClient", "OkHttp");
        tags.put("okhttp3.internal.http2.Http2", "OkHttp");
        tags.put("okhttp3.internal.concurrent.TaskRunner", "OkHttp");
        knownLoggers = Collections.unmodifiableMap(tags);
    }
}
