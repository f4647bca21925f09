package unnamed;

public final class CallFrame {

    public final Object[] values;
    public int pending;
    public final ResultSink owner;
    public final FieldSlot[] handles;

    /**
     * Both arrays get size slots, and pending starts at 0.
     */
    public CallFrame(int size, ResultSink frameOwner) {
        owner = frameOwner;
        values = new Object[size];
        handles = new FieldSlot[size];
    }
}
