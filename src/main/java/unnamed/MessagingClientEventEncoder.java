/*
 * Encodes a ClientEventHolder by adding its event to an ObjectEncoderContext under one descriptor,
 * named messagingClientEvent and carrying a ProtoTag annotation with value 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements Encoder
{
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor messagingClientEventDescriptor;
    
    @Override
    public final void encode(Object value, Object context) throws IOException
    {
        ClientEventHolder holder = (ClientEventHolder) value;
        ((ObjectEncoderContext) context).add(messagingClientEventDescriptor, holder.event);
    }
    
    /**
     * Built once at class load; encode reuses the same descriptor for every value.
     */
    static
    {
        HashMap localObject = LayoutUtils.singletonMap(ProtoTag.class, new ProtoAnnotation(1));
        messagingClientEventDescriptor = new FieldDescriptor("messagingClientEvent", LayoutUtils.unmodifiableCopy(localObject));
    }
}
