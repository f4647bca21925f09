package unnamed;

/**
 * Pairs a source with its own new buffer; holders never share a buffer.
 */
public final class StateHolder {
    public final StateSource source;
    public final StateBuffer buffer;
    /** Inserts the rows of its table (the Room DAO role of this name). */
    public InsertAdapter insertAdapter;

    public StateHolder(StateSource source) {
        this.source = source;
        this.buffer = new StateBuffer((byte)3);
    }
}
