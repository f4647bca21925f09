package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A message of the DataStore preferences file (bundled library code, used by ApiClient's preferences
 * serializer). Each message writes itself to a ProtoWriter and is read back by its own parser.
 */
public abstract class ProtoMessage {
    public abstract void writeTo(ProtoWriter writer) throws IOException;

    /** The number of bytes writeTo produces; the argument is not read. */
    public int getSerializedSize(Object unused) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProtoWriter writer = new ProtoWriter(bytes, 4096);
        try {
            writeTo(writer);
            writer.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.size();
    }
}
