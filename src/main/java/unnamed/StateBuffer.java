package unnamed;

/**
 * Writes entities of one kind into a database table; kind picks the table.
 */
public final class StateBuffer {
    public final byte kind;

    public StateBuffer(byte kind) {
        this.kind = kind;
    }
}
