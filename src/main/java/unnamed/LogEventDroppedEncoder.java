/*
 * Stateless encoder, used through INSTANCE, that writes a DroppedEvent into an
 * ObjectEncoderContext as two named fields. Each FieldDescriptor carries an unmodifiable map from
 * ProtoTag to a ProtoAnnotation: 1 for eventsDroppedCount and 3 for reason.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventDroppedEncoder implements Encoder {
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
    public static final FieldDescriptor eventsDroppedCountField;
    public static final FieldDescriptor reasonField;

    static {
        HashMap hashMap = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(1));
        eventsDroppedCountField = new FieldDescriptor("eventsDroppedCount", LayoutUtils.unmodifiableCopy(hashMap));
        HashMap hashMap2 = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(3));
        reasonField = new FieldDescriptor("reason", LayoutUtils.unmodifiableCopy(hashMap2));
    }

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException if the caller passes other types.
        DroppedEvent droppedEvent = (DroppedEvent) obj;
        ObjectEncoderContext encoderOutput = (ObjectEncoderContext) obj2;
        // Fields are added in descriptor order, the count first and then the reason.
        encoderOutput.add(eventsDroppedCountField, droppedEvent.eventsDroppedCount);
        encoderOutput.add(reasonField, droppedEvent.reason);
    }
}
