package unnamed;

/**
 * A scheduled action that can be called off.
 */
public interface Disposable {
    void dispose();
}
