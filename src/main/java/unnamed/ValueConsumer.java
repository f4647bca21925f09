package unnamed;

/**
 * Accepts one value.
 */
public interface ValueConsumer {
    void accept(Object value);
}
