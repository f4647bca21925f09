/*
 * Maps message kinds to fixed codes 0 to 3, stored as bytes and returned by getCode.
 */
package unnamed;

public enum MessageType implements Coded {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final byte code;

    MessageType(int i) {
        this.code = (byte) i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
