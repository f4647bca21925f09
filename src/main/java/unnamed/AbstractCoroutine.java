package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine started with a body: start runs the body at once (UNDISPATCHED) or on the shared pool,
 * and the coroutine completes with what the body gives.
 */
public abstract class AbstractCoroutine extends JobBase {
    public AbstractCoroutine(CoroutineContext context, boolean active) {
        super(context, active);
    }

    public final void start(CoroutineStart start, Object receiver, Function2 block) {
        if (start == CoroutineStart.UNDISPATCHED) {
            runBody(receiver, block);
        } else {
            BlockingScheduler.INSTANCE.pool.dispatch(new Starter(receiver, block), false, false);
        }
    }

    final void runBody(Object receiver, Function2 block) {
        Object result;
        try {
            result = block.invoke(receiver, this);
        } catch (Throwable e) {
            resumeWith(kotlin.ResultKt.createFailure(e));
            return;
        }
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            resumeWith(result);
        }
    }

    /** Runs the body of a dispatched start. */
    private final class Starter implements Runnable {
        private final Object receiver;
        private final Function2 block;

        Starter(Object receiver, Function2 block) {
            this.receiver = receiver;
            this.block = block;
        }

        @Override
        public void run() {
            runBody(receiver, block);
        }
    }
}
