package unnamed;

/**
 * Raw array access.
 */
public final class b01 {
    /** Stores one byte at an index of an array. */
    public static void j(byte[] bytes, long index, byte value) {
        bytes[(int) index] = value;
    }
}
