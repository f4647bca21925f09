/*
 * Holds the strings of one string-set value in insertion order and serialises them with Java data
 * streams. writeTo emits an int count followed by each string in DataOutput's modified UTF-8 with
 * a length prefix. readFrom reads back that same layout, so it must receive exactly what writeTo
 * produced.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A string-set preference value of the DataStore preferences file (bundled library code). */
public final class StringSetMessage extends ProtoMessage {
    private final StringList strings = new StringList();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new StringSetMessage());
    }

    public void addAllStrings(Iterable<String> values) {
        for (String value : values) {
            strings.add(value);
        }
    }

    public StringList getStrings() {
        return strings;
    }

    @Override
    public void writeTo(ProtoWriter writer) throws IOException {
        // The count goes first so readFrom knows how many writeUTF entries follow.
        writer.data.writeInt(strings.size());
        for (String value : strings) {
            writer.data.writeUTF(value);
        }
    }

    public static StringSetMessage readFrom(DataInputStream data) throws IOException {
        StringSetMessage message = new StringSetMessage();
        // A count of zero or a negative count yields an empty set, because the loop body never
        // runs.
        for (int n = data.readInt(); n > 0; n--) {
            message.strings.add(data.readUTF());
        }
        return message;
    }
}
