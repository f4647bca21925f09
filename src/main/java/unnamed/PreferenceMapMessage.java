/*
 * Holds preference entries in insertion order and converts them to and from bytes. writeTo emits
 * the entries in map order. parseFrom reads entries until end of stream, delegating each value to
 * PreferenceValueMessage. mutableValues exposes the live map for filling, while getValues gives a
 * read-only view.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The whole DataStore preferences file: preference name to value (bundled library code). Each entry
 * is written as a 1 marker byte, the name and the value; the file ends after the last entry.
 */
public final class PreferenceMapMessage extends ProtoMessage {
    /**
     * A LinkedHashMap keeps insertion order. If the same name appears twice in the input, the
     * later value replaces the earlier one but keeps the first one's position.
     */
    private final Map<String, PreferenceValueMessage> values = new LinkedHashMap<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new PreferenceMapMessage());
    }

    public Map<String, PreferenceValueMessage> mutableValues() {
        return values;
    }

    public Map<String, PreferenceValueMessage> getValues() {
        return Collections.unmodifiableMap(values);
    }

    @Override
    public void writeTo(ProtoWriter writer) throws IOException {
        for (Map.Entry<String, PreferenceValueMessage> entry : values.entrySet()) {
            writer.data.writeByte(1);
            // writeUTF writes a 2-byte length and then modified UTF-8, so a name longer than 65535
            // encoded bytes throws.
            writer.data.writeUTF(entry.getKey());
            entry.getValue().writeTo(writer);
        }
    }

    public static PreferenceMapMessage parseFrom(InputStream input) throws DecodeException {
        PreferenceMapMessage message = new PreferenceMapMessage();
        DataInputStream data = new DataInputStream(input);
        try {
            int marker;
            // read returns -1 at end of stream. The loop stops at the first byte that is not 1.
            while ((marker = data.read()) == 1) {
                String name = data.readUTF();
                message.values.put(name, PreferenceValueMessage.readFrom(data));
            }
            // Empty input yields an empty map. Any stray byte other than 1 is rejected instead of
            // ignored.
            if (marker != -1) {
                throw new DecodeException("Unexpected byte " + marker + " in preferences.");
            }
        } catch (DecodeException e) {
            throw e;
        } catch (IOException e) {
            // For example, a 1 marker with no name after it ends in an EOFException, which is
            // reported here.
            throw new DecodeException("Truncated preferences: " + e.getMessage());
        }
        return message;
    }
}
