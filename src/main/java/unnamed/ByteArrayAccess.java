package unnamed;

/**
 * Raw array access.
 */
public final class ByteArrayAccess {
    /** Stores one byte at an index of an array. */
    public static void putByte(byte[] bytes, long index, byte value) {
        bytes[(int) index] = value;
    }
}
