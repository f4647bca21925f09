/*
 * Accepts exactly one value, either a string or a boolean, and writes it to the writer for the
 * field in target with the nullable flag. A second call of either method throws EncodingException.
 * target and nullable are public and are read at write time, so they must be set before the value
 * is written.
 */
package unnamed;

import java.io.IOException;

public final class ObjectEncoderContext2 implements JsonWriter2 {
    public final EncodingWriter writer;
    public FieldDescriptor target;
    public boolean hasValue;
    public boolean nullable;

    public ObjectEncoderContext2(EncodingWriter writer) {
        this.writer = writer;
        this.hasValue = false;
        this.nullable = false;
    }

    @Override
    public final JsonWriter2 name(String value) throws IOException {
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before the write, so a context whose write failed still refuses another
        // value.
        this.hasValue = true;
        FieldDescriptor field = this.target;
        boolean z = this.nullable;
        this.writer.writeString(field, value, z);
        return this;
    }

    @Override
    public final JsonWriter2 value(boolean value) throws IOException {
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        FieldDescriptor field = this.target;
        boolean z = this.nullable;
        // Booleans go out as ints: true as 1, false as 0.
        this.writer.writeInt(field, value ? 1 : 0, z);
        return this;
    }
}
