package unnamed;

/** A Play services session whose listener hears its connection status (bundled Play services code). */
public final class ClientSession {
    public StatusListener listener;

    /** Hears a connection status. */
    public interface StatusListener {
        void deliver(ConnectionStatus status);
    }
}
