/*
 * Lets JsonReader consumers read an already built gson element tree. push records an element on
 * stack and replaces the inner tree reader with one over that element. Every read, peek, skip,
 * close and path call is forwarded to that inner reader, so the superclass's own stream is not
 * read by these methods.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads a JSON element tree as a token stream; push sets the element to read. The reading is done
 * by gson's tree reader; stack, stackSize, pathNames and pathIndices record the pushed elements.
 */
public final class TreeTokenReader extends JsonReader {
    /** The reader that a tree reader is made with; it must never be read. */
    public static final Reader PLACEHOLDER_READER = new Reader() {
        // Reading or closing this reader throws AssertionError, so a JsonReader method that
        // reaches the superclass's stream instead of the inner tree reader fails at once.
        @Override
        public int read(char[] buffer, int offset, int count) {
            throw new AssertionError();
        }

        @Override
        public void close() {
            throw new AssertionError();
        }
    };

    /**
     * Grows by doubling in push, which reads its length, so it must be allocated before the first
     * push.
     */
    public Object[] stack;
    public int stackSize;
    public String[] pathNames;
    public int[] pathIndices;
    /**
     * Null until the first push, so each forwarding method below needs a push before it is called.
     */
    private JsonTreeReader delegate;

    public TreeTokenReader(Reader reader) {
        super(reader);
    }

    /**
     * Each push restarts reading at the new element: the previous inner reader and the position it
     * reached are dropped, while stack keeps every element pushed so far.
     */
    public final void push(Object element) {
        if (stackSize == stack.length) {
            stack = java.util.Arrays.copyOf(stack, stackSize * 2);
        }
        stack[stackSize++] = element;
        delegate = new JsonTreeReader((JsonElement) element);
    }

    @Override
    public void beginArray() throws IOException {
        delegate.beginArray();
    }

    @Override
    public void endArray() throws IOException {
        delegate.endArray();
    }

    @Override
    public void beginObject() throws IOException {
        delegate.beginObject();
    }

    @Override
    public void endObject() throws IOException {
        delegate.endObject();
    }

    @Override
    public boolean hasNext() throws IOException {
        return delegate.hasNext();
    }

    @Override
    public JsonToken peek() throws IOException {
        return delegate.peek();
    }

    @Override
    public String nextName() throws IOException {
        return delegate.nextName();
    }

    @Override
    public String nextString() throws IOException {
        return delegate.nextString();
    }

    @Override
    public boolean nextBoolean() throws IOException {
        return delegate.nextBoolean();
    }

    @Override
    public void nextNull() throws IOException {
        delegate.nextNull();
    }

    @Override
    public double nextDouble() throws IOException {
        return delegate.nextDouble();
    }

    @Override
    public long nextLong() throws IOException {
        return delegate.nextLong();
    }

    @Override
    public int nextInt() throws IOException {
        return delegate.nextInt();
    }

    @Override
    public void skipValue() throws IOException {
        delegate.skipValue();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String getPath() {
        // Reports the path inside the most recently pushed element, counted from that element's
        // root.
        return delegate.getPath();
    }

    @Override
    public String toString() {
        return "TreeTokenReader" + (delegate != null ? delegate.getPath() : "");
    }
}
