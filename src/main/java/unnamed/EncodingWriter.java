package unnamed;

import java.io.IOException;

/**
 * Writes single field values of an encoded message.
 */
public interface EncodingWriter {
    void writeString(FieldDescriptor field, String value, boolean skipDefault) throws IOException;

    void writeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException;
}
