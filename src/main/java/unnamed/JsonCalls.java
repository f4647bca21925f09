/*
 * Wraps Gson JsonReader calls so that an IOException comes back unchecked as a JsonIOException
 * carrying it as the cause. Each method makes one reader call and returns its result unchanged.
 * The reader's own rules on call order still apply: an object is read with beginObject, then
 * hasNext and nextName with a value read or skipped for each name, then endObject.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import java.io.IOException;

/**
 * JSON reader calls for code that reports read failures unchecked: an I/O failure becomes a
 * JsonIOException. peek gives the token as its ordinal plus one.
 */
public final class JsonCalls {
    public static int peek(JsonReader reader) {
        try {
            // JsonToken's order starts with BEGIN_ARRAY, so results run from 1 to 10 and 0 never
            // comes back: BEGIN_OBJECT, ordinal 2, gives 3.
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public static void nextNull(JsonReader reader) {
        try {
            // A token that is not null still throws the reader's unchecked IllegalStateException,
            // which is not caught here.
            reader.nextNull();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public static void beginObject(JsonReader reader) {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public static void endObject(JsonReader reader) {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public static boolean hasNext(JsonReader reader) {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public static String nextName(JsonReader reader) {
        try {
            return reader.nextName();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Skips a whole value, nested arrays and objects included.
     */
    public static void skipValue(JsonReader reader) {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
