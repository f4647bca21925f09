package unnamed;

/**
 * Cancellation handler of a coroutine awaiting a worker: cancels the worker's future.
 */
public final class FutureCancellingHandler implements Callback {
    public final Object worker;
    public final SafeFuture future;

    public FutureCancellingHandler(Object worker, SafeFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public final Object invoke(Object cause) {
        future.delegate.cancel();
        return kotlin.Unit.INSTANCE;
    }
}
