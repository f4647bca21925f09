package unnamed;

/**
 * A handle with nothing to dispose of.
 */
public final class NonDisposableHandle implements ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
