package unnamed;

/**
 * A select clause waiting to receive from a channel; trySelect hands it a value.
 */
public interface PendingReceive {
    boolean trySelect(Object value);
}
