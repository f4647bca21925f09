package unnamed;

/**
 * Writes work-spec rows; kind picks the table.
 */
public final class RecordBuffer {
    public final byte kind;

    public RecordBuffer(byte kind) {
        this.kind = kind;
    }
}
