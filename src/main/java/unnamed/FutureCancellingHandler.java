package unnamed;

/**
 * Cancellation handler of a coroutine awaiting a worker: cancels the worker's future.
 */
public final class FutureCancellingHandler implements Callback {
    public final Object worker;
    public final pa future;

    public FutureCancellingHandler(Object worker, pa future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public final Object invoke(Object cause) {
        future.e.cancel();
        return kotlin.Unit.INSTANCE;
    }
}
