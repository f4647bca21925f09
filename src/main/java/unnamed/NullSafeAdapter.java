/*
 * Lets a JsonTypeAdapter skip null handling: read consumes a JSON null and returns null, write
 * emits JSON null for a null value, and every other value goes to the delegate.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Wraps a type adapter so that JSON null reads as null and null writes as JSON null.
 */
public final class NullSafeAdapter extends JsonTypeAdapter {
    public final JsonTypeAdapter delegate;
    public final byte kind;

    public NullSafeAdapter(JsonTypeAdapter delegate, byte kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        try {
            // Peeking leaves the reader at the same token, so the delegate still sees the whole
            // value.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
        } catch (IOException e) {
            // An IOException from peeking is rethrown as Gson's unchecked JsonIOException, while
            // errors from the delegate's read pass through unwrapped.
            throw new com.google.gson.JsonIOException(e);
        }
        return delegate.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.write(writer, value);
        }
    }

    @Override
    public final String toString() {
        // Names the wrapped adapter so that nested wrappers can be told apart in logs.
        return "NullSafeTypeAdapter[" + delegate + "]";
    }
}
