package unnamed;

/**
 * Base of the immutable byte sequences.
 */
public abstract class ByteArrayBase {
    public ByteArrayBase(int kind) {
    }
}
