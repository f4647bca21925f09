package unnamed;

/**
 * One side of a listener registration: its call, the holder of the listener and the feature
 * version it needs.
 */
public final class RegisterMethod {
    public final UnregisterCall call;
    public final ListenerRegistry holder;
    public final int version;

    public RegisterMethod(UnregisterCall call, ListenerRegistry holder, int version) {
        this.call = call;
        this.holder = holder;
        this.version = version;
    }
}
