package unnamed;

/**
 * A handle with nothing to dispose of.
 */
public final class wb0 implements ChildHandle {
    public static final wb0 d = new wb0();

    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
