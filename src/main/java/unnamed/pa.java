package unnamed;

/**
 * The future of a worker's result (e).
 */
public class pa {
    public final d0 e;

    public pa(d0 future) {
        this.e = future;
    }
}
