package unnamed;

/** Holds a runnable to run once on the next frame (bundled library code). */
public final class DeferredRunner {
    public Runnable pendingRunnable;
}
