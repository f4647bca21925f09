package unnamed;

/**
 * The future of a worker's result (delegate).
 */
public class SafeFuture {
    public final SettableFuture delegate;

    public SafeFuture(SettableFuture future) {
        this.delegate = future;
    }
}
