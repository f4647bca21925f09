/*
 * readFrom rebuilds the map from the binary file and writeTo writes it back through a scratch
 * file. StoreImpl.data compares the values of the read and changed copies, and StoreImpl.edit
 * changes a copy and writes only when the values differ.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The values of a preferences data store by key name, and how they are kept in its file: a count,
 * then per value its name, a type tag and the value.
 */
public final class StoreResult {
    /**
     * Insertion order decides the order in which writeTo writes entries. Map equality ignores
     * order, so a reordered map still counts as unchanged.
     */
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    /**
     * The copy is shallow: the map is new, but values such as Set instances are shared with the
     * original.
     */
    public final StoreResult copy() {
        StoreResult copy = new StoreResult();
        copy.values.putAll(this.values);
        return copy;
    }

    /** The values in file; none when there is no file yet. Unreadable content throws IOException. */
    public static StoreResult readFrom(File file) throws IOException {
        StoreResult result = new StoreResult();
        // A missing file is not an error. It yields an empty store, so first use starts with no
        // values.
        if (!file.exists()) {
            return result;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A negative count skips the loop and gives an empty store. A file cut short makes a
            // read throw EOFException, which is an IOException.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                byte type = in.readByte();
                Object value;
                // These tags must match the ones writeTo writes: 0 Long, 1 String, 2 Boolean, 3
                // Integer, 4 Float, 5 Double, 6 string set. Renumbering them breaks existing
                // files.
                switch (type) {
                    case 0: value = in.readLong(); break;
                    case 1: value = in.readUTF(); break;
                    case 2: value = in.readBoolean(); break;
                    case 3: value = in.readInt(); break;
                    case 4: value = in.readFloat(); break;
                    case 5: value = in.readDouble(); break;
                    case 6: {
                        int size = in.readInt();
                        Set<String> set = new LinkedHashSet<>();
                        for (int j = 0; j < size; j++) {
                            set.add(in.readUTF());
                        }
                        value = set;
                        break;
                    }
                    default:
                        // An unknown tag surfaces as an IOException, so StoreImpl.data hands it to
                        // the corruption handler like any other unreadable file.
                        throw new IOException("Unknown value type " + type + " in " + file);
                }
                // If a name appears twice in the file, the later value replaces the earlier one.
                result.values.put(name, value);
            }
        }
        return result;
    }

    /** Writes the values to a scratch file first, then puts it in the place of file. */
    public final void writeTo(File file) throws IOException {
        File parent = file.getParentFile();
        // getParentFile is null for a bare file name. The result of mkdirs is ignored; a missing
        // directory shows up when the scratch stream is opened.
        if (parent != null) {
            parent.mkdirs();
        }
        // All writing goes to path + ".tmp", so if writing fails, the existing file is left
        // untouched.
        File scratch = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(scratch))) {
            out.writeInt(this.values.size());
            for (Map.Entry<String, Object> entry : this.values.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Long) {
                    out.writeByte(0);
                    out.writeLong((Long) value);
                } else if (value instanceof String) {
                    out.writeByte(1);
                    out.writeUTF((String) value);
                } else if (value instanceof Boolean) {
                    out.writeByte(2);
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    out.writeByte(3);
                    out.writeInt((Integer) value);
                } else if (value instanceof Float) {
                    out.writeByte(4);
                    out.writeFloat((Float) value);
                } else if (value instanceof Double) {
                    out.writeByte(5);
                    out.writeDouble((Double) value);
                } else if (value instanceof Set) {
                    out.writeByte(6);
                    Set<?> set = (Set<?>) value;
                    out.writeInt(set.size());
                    for (Object item : set) {
                        // A member that is not a String throws ClassCastException here, leaving a
                        // partial scratch file and the target unchanged.
                        out.writeUTF((String) item);
                    }
                } else {
                    // A null value also lands here, because instanceof is false for null. The
                    // IllegalArgumentException is unchecked and is not an IOException.
                    throw new IllegalArgumentException("Unsupported value for " + entry.getKey() + ": " + value);
                }
            }
        }
        // renameTo signals failure only by returning false, so this turns it into an IOException.
        if (!scratch.renameTo(file)) {
            throw new IOException("Unable to rename " + scratch + " to " + file);
        }
    }
}
