/*
 * Base class for turning objects into JSON and back through Gson's streaming types. Subclasses
 * implement only read and write, and the final helpers route strings, Readers, Writers and
 * JsonElement trees onto those two methods. The tree paths use TreeTokenReader and TreeTokenWriter
 * in place of text streams, so one read/write implementation serves both forms. IOExceptions on
 * the string and tree paths are rethrown unchecked as JsonIOException.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public abstract class JsonTypeAdapter {
    public abstract Object read(JsonReader reader) throws IOException;

    public abstract void write(JsonWriter writer, Object obj) throws IOException;

    public final Object fromJson(Reader reader) throws IOException {
        return read(new JsonReader(reader));
    }

    public final Object fromJson(String string) throws IOException {
        return fromJson(new StringReader(string));
    }

    public final Object fromJsonTree(JsonElement jsonElement) {
        try {
            // The reader is given a placeholder underlying Reader, and its stack and path arrays
            // are set up by hand with capacity 32 and size 0. This must happen before push, which
            // puts the root element on that stack so that read pulls tokens from the tree instead
            // of from text.
            TreeTokenReader treeTokenReader = new TreeTokenReader(TreeTokenReader.PLACEHOLDER_READER);
            treeTokenReader.stack = new Object[32];
            treeTokenReader.stackSize = 0;
            treeTokenReader.pathNames = new String[32];
            treeTokenReader.pathIndices = new int[32];
            treeTokenReader.push(jsonElement);
            return read(treeTokenReader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final JsonTypeAdapter nullSafe() {
        return new NullSafeAdapter(this, (byte) 3);
    }

    public final String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            // Writing to a StringWriter does not do real I/O, but the checked IOException from the
            // Writer overload still has to be caught, so it is wrapped as JsonIOException.
            toJson(stringWriter, obj);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return stringWriter.toString();
    }

    public final void toJson(Writer writer, Object obj) throws IOException {
        write(new JsonWriter(writer), obj);
    }

    public final JsonElement toJsonTree(Object obj) {
        try {
            TreeTokenWriter treeTokenWriter = new TreeTokenWriter();
            write(treeTokenWriter, obj);
            ArrayList arrayList = treeTokenWriter.stack;
            // After write returns, an empty stack means every array and object that was opened has
            // also been closed, and result holds the single finished element. Any leftover entries
            // mean the output is incomplete, so an IllegalStateException listing them is thrown.
            if (arrayList.isEmpty()) {
                return treeTokenWriter.result;
            }
            throw new IllegalStateException("Expected one JSON element but was " + arrayList);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
