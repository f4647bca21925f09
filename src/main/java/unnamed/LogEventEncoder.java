/*
 * Encoder that writes a LogEvent into an ObjectEncoderContext as two fields, logSource under proto
 * tag 1 and logEventDropped under tag 2, used through the shared INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements Encoder {
    static {
        HashMap hashMap = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(1));
        LOG_SOURCE_DESCRIPTOR = new FieldDescriptor("logSource", LayoutUtils.unmodifiableCopy(hashMap));

        HashMap hashMap2 = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(2));
        LOG_EVENT_DROPPED_DESCRIPTOR = new FieldDescriptor("logEventDropped", LayoutUtils.unmodifiableCopy(hashMap2));
    }

    @Override
    public final void encode(Object logEventObj, Object contextObj) throws IOException {
        LogEvent logEvent = (LogEvent) logEventObj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObj;
        objectEncoderContext.add(LOG_SOURCE_DESCRIPTOR, logEvent.logSource);
        objectEncoderContext.add(LOG_EVENT_DROPPED_DESCRIPTOR, logEvent.logEventDropped);
    }

    public static final FieldDescriptor LOG_EVENT_DROPPED_DESCRIPTOR;
    public static final FieldDescriptor LOG_SOURCE_DESCRIPTOR;
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
}
