package unnamed;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * A field bound to JSON: its JSON name, the field, the adapter of its type and how it is read and
 * written.
 */
public class BoundField {
    public final String name;
    public final Field field;
    public final JsonTypeAdapter typeAdapter;
    public final boolean serialized;
    public final boolean deserialized;
    public final boolean skipNull;
    public final boolean isStaticFinal;

    public BoundField(String name, Field field, JsonTypeAdapter typeAdapter, boolean serialized, boolean deserialized, boolean skipNull, boolean isStaticFinal) {
        this.name = name;
        this.field = field;
        this.typeAdapter = typeAdapter;
        this.serialized = serialized;
        this.deserialized = deserialized;
        this.skipNull = skipNull;
        this.isStaticFinal = isStaticFinal;
    }

    /** Writes the field of the source object, under its name, unless it is not serialized. */
    public void writeField(JsonWriter writer, Object source) throws IOException, IllegalAccessException {
        if (!serialized) {
            return;
        }
        Object value = field.get(source);
        if (value == source) {
            return;
        }
        writer.name(name);
        typeAdapter.write(writer, value);
    }
}
