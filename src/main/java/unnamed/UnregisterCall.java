package unnamed;

/**
 * The call that registers or unregisters a listener on a client.
 */
public final class UnregisterCall {
    public final RemoteConsumer consumer;

    public UnregisterCall(RemoteConsumer consumer) {
        this.consumer = consumer;
    }
}
