package unnamed;

/**
 * A registration that can be disposed of.
 */
public interface DisposableHandle {
    void dispose();
}
