package unnamed;

/** Something to cancel under a lock on timeout (bundled library code). */
public final class CancellationHolder {
    public final Object lock = new Object();
    public Object target;
}
