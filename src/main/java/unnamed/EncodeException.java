package unnamed;

/**
 * Text that can't be encoded as UTF-8: a lone surrogate at index of a string of length.
 */
public final class EncodeException extends IllegalArgumentException {
    public EncodeException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
