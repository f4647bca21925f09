/*
 * Wraps a byte array as a serializable value and refuses a null array when constructed.
 */
package unnamed;

import java.io.Serializable;

// Immutable byte sequence
public final class ByteArrayValue extends ByteArrayBase implements Serializable {
    public final byte[] bytes;

    public ByteArrayValue(byte[] arr) {
        super(0);
        // getClass on a null array throws NullPointerException before the field is set.
        arr.getClass();
        bytes = arr;
    }
}
