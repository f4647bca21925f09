package unnamed;

/**
 * The future of a worker's result (delegate).
 */
public class SafeFuture {
    public final d0 delegate;

    public SafeFuture(d0 future) {
        this.delegate = future;
    }
}
