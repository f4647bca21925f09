package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes oc as four named fields.
 */
public final class g6 implements nc0 {
    public static final g6 INSTANCE;
    public static final op WINDOW_KEY;
    public static final op LOG_SOURCE_METRICS_KEY;
    public static final op GLOBAL_METRICS_KEY;
    public static final op APP_NAMESPACE_KEY;

    static {
        g6 encoder = new g6();
        INSTANCE = encoder;
        // Each field key carries its own f5 number, 1 to 4 in field order. Changing a number
        // changes the encoded form.
        HashMap map = ResourceUtils.mapOf(ri0.class, new f5(1));
        WINDOW_KEY = new op("window", ResourceUtils.unmodifiable(map));
        HashMap map1 = ResourceUtils.mapOf(ri0.class, new f5(2));
        LOG_SOURCE_METRICS_KEY = new op("logSourceMetrics", ResourceUtils.unmodifiable(map1));
        HashMap map2 = ResourceUtils.mapOf(ri0.class, new f5(3));
        GLOBAL_METRICS_KEY = new op("globalMetrics", ResourceUtils.unmodifiable(map2));
        HashMap map3 = ResourceUtils.mapOf(ri0.class, new f5(4));
        APP_NAMESPACE_KEY = new op("appNamespace", ResourceUtils.unmodifiable(map3));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        oc metrics = (oc) obj;
        oc0 objectEncoderContext = (oc0) obj2;
        // Writes fields a to d in key order.
        objectEncoderContext.a(WINDOW_KEY, metrics.a);
        objectEncoderContext.a(LOG_SOURCE_METRICS_KEY, metrics.b);
        objectEncoderContext.a(GLOBAL_METRICS_KEY, metrics.c);
        objectEncoderContext.a(APP_NAMESPACE_KEY, metrics.d);
    }
}
