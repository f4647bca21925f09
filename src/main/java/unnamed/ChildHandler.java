package unnamed;

/**
 * Told once, with the close cause, when a channel closes.
 */
public interface ChildHandler {
    Object invoke(Object cause);
}
