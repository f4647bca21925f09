package unnamed;

import java.util.concurrent.CountDownLatch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The completion of a body run by a blocked thread: await waits until the body resumes it.
 */
public final class BlockingCompletion implements Continuation {
    public final CoroutineContext context;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object result;

    public BlockingCompletion(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object value) {
        result = value;
        done.countDown();
    }

    /** Waits for the result; a failure, or an interrupt while waiting, is thrown unchanged. */
    public final Object await() {
        try {
            done.await();
        } catch (InterruptedException e) {
            throw BlockingCompletion.<RuntimeException>sneakyThrow(e);
        }
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
