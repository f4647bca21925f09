package unnamed;

/**
 * The outcome of a request, handed to its receiver.
 */
public interface Delivery {
}
