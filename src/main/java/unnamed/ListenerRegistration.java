package unnamed;

/**
 * A listener's registration on a client: how to register it and how to take it off again.
 */
public final class ListenerRegistration {
    public final RegisterMethod register;
    public final RegisterMethod unregister;

    public ListenerRegistration(RegisterMethod register, RegisterMethod unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
