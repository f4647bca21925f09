package unnamed;

/**
 * The future of a worker's result (e).
 */
public class pa {
    public final SettableFuture e;

    public pa(SettableFuture future) {
        this.e = future;
    }
}
