package unnamed;

/** A failure while running a dispatched coroutine; wrapped is the exception it carries. */
public final class DispatchFailure extends RuntimeException {
    public final Throwable wrapped;

    public DispatchFailure(Throwable wrapped) {
        super(wrapped);
        this.wrapped = wrapped;
    }
}
