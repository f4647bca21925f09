package unnamed;

/**
 * Wrapper of one messaging client event.
 */
public final class ClientEventHolder {
    public final Object event;

    public ClientEventHolder(Object event) {
        this.event = event;
    }
}
