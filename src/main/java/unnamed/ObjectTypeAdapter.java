/*
 * Reads any JSON value into plain Java values: arrays become ArrayList, objects become
 * LinkedTreeMap, and strings, numbers, booleans and null become scalars. read walks nested
 * containers with an explicit stack instead of recursion and hands each scalar to readScalar.
 * write asks the registry for the adapter of the value's runtime class and delegates to it.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends JsonTypeAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory((byte)2);
    public final AdapterRegistry registry;
    
    public ObjectTypeAdapter(AdapterRegistry registry) {
        this.registry = registry;
    }
    
    /**
     * The case labels match JsonToken ordinals (STRING 5, NUMBER 6, BOOLEAN 7, NULL 8). Every
     * number comes back as a Double, so 3 reads as 3.0.
     */
    public final Serializable readScalar(final JsonReader reader, final int t) throws java.io.IOException {
        switch (LayoutUtils.previousOrdinal(t)) {
            case 5: {
                return reader.nextString();
            }
            case 6: {
                return reader.nextDouble();
            }
            case 7: {
                return reader.nextBoolean();
            }
            case 8: {
                reader.nextNull();
                return null;
            }
            // Any other token goes to Exceptions.fail; the null return is reached only if that
            // call returns.
            default: {
                Exceptions.fail("Unexpected token: ".concat(LayoutUtils.jsonTokenName(t)));
                return null;
            }
        }
    }
    
    @Override
    public final Object read(final JsonReader reader) throws java.io.IOException {
        // t is the token ordinal plus one, the form that previousOrdinal and readScalar take.
        final int t = reader.peek().ordinal() + 1;
        Object current;
        switch (LayoutUtils.previousOrdinal(t)) {
            case 0: {
                reader.beginArray();
                current = new ArrayList<>();
                break;
            }
            case 2: {
                reader.beginObject();
                // LinkedTreeMap keeps keys in insertion order, so objects keep their field order.
                current = new com.google.gson.internal.LinkedTreeMap(true);
                break;
            }
            default: {
                current = null;
                break;
            }
        }
        // A top-level scalar is returned without creating the stack.
        if (current == null) {
            return this.readScalar(reader, t);
        }
        // Parsed iteratively: containers still being filled wait here, innermost last
        final ArrayDeque<Object> parents = new ArrayDeque<>();
        // Each child is added to its parent before the parent is pushed and the child becomes
        // current. For [1,[2]], [2] joins the outer list first, then reading continues inside [2].
        while (true) {
            while (reader.hasNext()) {
                String nextName = null;
                if (current instanceof Map) {
                    nextName = reader.nextName();
                }
                final int peek = reader.peek().ordinal() + 1;
                Object container = null;
                Object value = null;
                switch (LayoutUtils.previousOrdinal(peek)) {
                    case 0: {
                        reader.beginArray();
                        value = new ArrayList<>();
                        break;
                    }
                    case 2: {
                        reader.beginObject();
                        value = new com.google.gson.internal.LinkedTreeMap(true);
                        break;
                    }
                }
                if (value != null) {
                    container = value;
                }
                if (value == null) {
                    value = this.readScalar(reader, peek);
                }
                if (current instanceof List) {
                    ((List)current).add(value);
                }
                else {
                    final Map<Object, Object> map = (Map<Object, Object>)current;
                    map.put(nextName, value);
                }
                if (container != null) {
                    parents.addLast(current);
                    current = container;
                }
            }
            // When current has no children left, its closing bracket is consumed and the parent is
            // popped. An empty stack means current is the outermost value.
            if (current instanceof List) {
                reader.endArray();
            }
            else {
                reader.endObject();
            }
            if (parents.isEmpty()) {
                return current;
            }
            current = parents.removeLast();
        }
    }
    
    @Override
    public final void write(final JsonWriter writer, final Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        final JsonTypeAdapter adapter = this.registry.getAdapter(com.google.gson.reflect.TypeToken.get(value.getClass()));
        // When the registry returns this adapter type for the runtime class, {} is written instead
        // of delegating, so write does not call itself again.
        if (adapter instanceof ObjectTypeAdapter) {
            writer.beginObject();
            writer.endObject();
            return;
        }
        adapter.write(writer, value);
    }
}
