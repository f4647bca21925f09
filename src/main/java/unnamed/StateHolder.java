package unnamed;

/**
 * Pairs a source with its own new buffer; holders never share a buffer.
 */
public final class StateHolder {
    public final StateSource source;
    public final StateBuffer buffer;

    public StateHolder(StateSource source) {
        this.source = source;
        this.buffer = new StateBuffer((byte)3);
    }
}
