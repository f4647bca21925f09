package unnamed;

/**
 * Where events are sent: the backend's name and its extras (endpoint and key).
 */
public final class TransportTarget implements ChainValidator {
    public final String backendName;
    public final byte[] extras;

    public TransportTarget(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    public static ActionRow builder() {
        return new ActionRow();
    }
}
