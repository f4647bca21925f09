package unnamed;

/**
 * Client metrics: time window (a), per-source metrics (b), global metrics (c), app namespace (d).
 */
public final class oc {
    public final Object a;
    public final java.util.List b;
    public final Object c;
    public final String d;

    public oc(Object window, java.util.List logSourceMetrics, Object globalMetrics, String appNamespace) {
        this.a = window;
        this.b = logSourceMetrics;
        this.c = globalMetrics;
        this.d = appNamespace;
    }
}
