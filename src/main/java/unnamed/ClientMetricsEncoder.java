/*
 * Encodes a ClientMetrics as four named fields. One shared encoder holds a FieldDescriptor for
 * each field, and each key is tagged with its proto number. encode hands each value to the context
 * under its key.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes ClientMetrics as four named fields.
 */
public final class ClientMetricsEncoder implements Encoder {
    /**
     * encode uses only static keys, so the one instance keeps no state between calls.
     */
    public static final ClientMetricsEncoder INSTANCE;
    public static final FieldDescriptor WINDOW_KEY;
    public static final FieldDescriptor LOG_SOURCE_METRICS_KEY;
    public static final FieldDescriptor GLOBAL_METRICS_KEY;
    public static final FieldDescriptor APP_NAMESPACE_KEY;

    static {
        ClientMetricsEncoder encoder = new ClientMetricsEncoder();
        INSTANCE = encoder;
        // Each field key carries its own ProtoAnnotation number, 1 to 4 in field order. Changing a number
        // changes the encoded form.
        HashMap map = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(1));
        WINDOW_KEY = new FieldDescriptor("window", LayoutUtils.unmodifiableCopy(map));
        HashMap map1 = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(2));
        LOG_SOURCE_METRICS_KEY = new FieldDescriptor("logSourceMetrics", LayoutUtils.unmodifiableCopy(map1));
        HashMap map2 = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(3));
        GLOBAL_METRICS_KEY = new FieldDescriptor("globalMetrics", LayoutUtils.unmodifiableCopy(map2));
        HashMap map3 = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(4));
        APP_NAMESPACE_KEY = new FieldDescriptor("appNamespace", LayoutUtils.unmodifiableCopy(map3));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts expect a ClientMetrics and an ObjectEncoderContext. Any other type throws
        // ClassCastException.
        ClientMetrics metrics = (ClientMetrics) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Writes the four fields in key order.
        objectEncoderContext.add(WINDOW_KEY, metrics.window);
        // The list is passed as a single value, and the context decides how its elements are
        // written.
        objectEncoderContext.add(LOG_SOURCE_METRICS_KEY, metrics.logSourceMetrics);
        objectEncoderContext.add(GLOBAL_METRICS_KEY, metrics.globalMetrics);
        objectEncoderContext.add(APP_NAMESPACE_KEY, metrics.appNamespace);
    }
}
