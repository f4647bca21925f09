/*
 * Turns a sequence of JsonWriter calls into an in-memory gson tree instead of text. Each begin
 * call attaches a new container to its parent through put and then opens it on stack. Names and
 * values go through put into the innermost open container, or become result when none is open, and
 * end calls pop the stack. For example, beginObject, name("a"), value(1), endObject leaves result
 * as {"a":1} and stack empty.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Builds a JSON element tree from write calls. stack holds the open arrays and objects; result is
 * the finished top-level element (JSON null until one is written).
 */
public final class TreeTokenWriter extends JsonWriter {
    /**
     * Passed to the superclass only to satisfy its constructor; every write, flush or close on it
     * throws AssertionError, so output that bypasses the overrides fails at once.
     */
    private static final Writer UNWRITABLE = new Writer() {
        @Override
        public void write(char[] buffer, int offset, int count) {
            throw new AssertionError();
        }

        @Override
        public void flush() {
            throw new AssertionError();
        }

        @Override
        public void close() {
            throw new AssertionError();
        }
    };

    public final ArrayList stack = new ArrayList();
    public JsonElement result = JsonNull.INSTANCE;
    /**
     * The member name waiting for its value; set only by name and cleared by the next put.
     */
    private String pendingName;

    public TreeTokenWriter() {
        super(UNWRITABLE);
    }

    /**
     * A pending name means the top of stack is an object, because name refuses anything else. A
     * JSON null is dropped there unless serialize-nulls is on, but the name is cleared either way.
     * With nothing open, the value replaces result; an open object without a pending name is
     * rejected with IllegalStateException.
     */
    private void put(JsonElement value) throws IOException {
        if (pendingName != null) {
            if (!value.isJsonNull() || getSerializeNulls()) {
                ((JsonObject) stack.get(stack.size() - 1)).add(pendingName, value);
            }
            pendingName = null;
        } else if (stack.isEmpty()) {
            result = value;
        } else {
            Object top = stack.get(stack.size() - 1);
            if (!(top instanceof JsonArray)) {
                throw new IllegalStateException();
            }
            ((JsonArray) top).add(value);
        }
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        JsonArray array = new JsonArray();
        // The array is linked into its parent before it is pushed, so the parent already holds it
        // while it is still being filled.
        put(array);
        stack.add(array);
        return this;
    }

    @Override
    public JsonWriter endArray() throws IOException {
        // Also rejects closing while a name still waits for its value.
        if (stack.isEmpty() || pendingName != null || !(stack.get(stack.size() - 1) instanceof JsonArray)) {
            throw new IllegalStateException();
        }
        stack.remove(stack.size() - 1);
        return this;
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        JsonObject object = new JsonObject();
        put(object);
        stack.add(object);
        return this;
    }

    @Override
    public JsonWriter endObject() throws IOException {
        if (stack.isEmpty() || pendingName != null || !(stack.get(stack.size() - 1) instanceof JsonObject)) {
            throw new IllegalStateException();
        }
        stack.remove(stack.size() - 1);
        return this;
    }

    @Override
    public JsonWriter name(String name) throws IOException {
        // Names are allowed only directly inside an open object and only one at a time.
        if (stack.isEmpty() || pendingName != null || !(stack.get(stack.size() - 1) instanceof JsonObject)) {
            throw new IllegalStateException("Did not expect a name");
        }
        pendingName = name;
        return this;
    }

    @Override
    public JsonWriter value(String value) throws IOException {
        // A null string becomes JSON null, which an array always keeps but an object member keeps
        // only with serialize-nulls.
        put(value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(Boolean value) throws IOException {
        put(value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(double value) throws IOException {
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(long value) throws IOException {
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        put(value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter nullValue() throws IOException {
        put(JsonNull.INSTANCE);
        return this;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() throws IOException {
        // Arrays or objects still open at close mean the tree is unfinished.
        if (!stack.isEmpty()) {
            throw new IOException("Incomplete document");
        }
    }
}
