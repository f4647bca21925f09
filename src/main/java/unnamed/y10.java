package unnamed;

/**
 * A child job attached to its parent.
 */
public interface y10 {
}
