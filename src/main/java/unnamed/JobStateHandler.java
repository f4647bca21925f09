/*
 * Job wrapper that hands its state, selection, iteration and result handling to one shared
 * JobStateCell. Exceptions and cancellations try to cancel the cell first. registerHandler
 * installs a single one-shot handler in the cell's handler slot using compare-and-swap.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.CancellationException;
import sun.misc.Unsafe;

public final class JobStateHandler extends JobBase implements SelectableJob, StateCollector {
    public final JobStateCell jobState;

    @Override
    public final void handleException(final Throwable t, final boolean handled) {
        // The exception goes to the context's coroutine exception handler only when the cell
        // refuses the cancel and the caller has not handled it.
        if (!jobState.tryCancel(t, false) && !handled) {
            AppUtils.handleCoroutineException(context, t);
        }
    }

    @Override
    public final void onResult(final Object result) {
        // The result value is ignored; the cell is always completed with null.
        jobState.complete(null);
    }

    @Override
    public final void cancel(final CancellationException cause) {
        // Cancelling an already cancelled job does nothing.
        if (isCancelled()) return;
        // A null cause is replaced by a JobCancellationException carrying this job's name.
        cancelInternal(cause == null ? new JobCancellationException(nameString(), null, this) : cause);
    }

    /**
     * Allows one handler per cell: a second registration fails, either because a handler is
     * already installed or because one has already been invoked.
     */
    public final void registerHandler(final ChildHandler handler) {
        final JobStateCell jobState = this.jobState;
        long offset = JobStateCell.handlerOffset;

        // Install the handler into the empty slot.
        Unsafe unsafe;
        // The install is retried only while the slot still reads null; once it holds any value,
        // the code moves on to the marker checks.
        do {
            unsafe = UnsafeAccess.UNSAFE;
            if (unsafe.compareAndSwapObject(jobState, JobStateCell.handlerOffset, null, handler)) {
                return;
            }
        } while (unsafe.getObjectVolatile(jobState, offset) == null);

        // The slot is taken: if it holds the pending marker, claim it and invoke the handler now.
        Object state;
        while (true) {
            state = UnsafeAccess.UNSAFE.getObjectVolatile(jobState, offset);
            StateMarker pending = HandlerStates.PENDING;
            // Any value other than the pending marker ends the loop and falls to the error cases
            // below.
            if (state != pending) {
                break;
            }
            StateMarker invoked = HandlerStates.INVOKED;
            Unsafe casUnsafe;
            do {
                casUnsafe = UnsafeAccess.UNSAFE;
                // Swapping pending to invoked before calling the handler means it runs at most
                // once, even if two threads race here.
                if (casUnsafe.compareAndSwapObject(jobState, JobStateCell.handlerOffset, pending, invoked)) {
                    handler.invoke(jobState.getState());
                    return;
                }
            } while (casUnsafe.getObjectVolatile(jobState, offset) == pending);
        }

        if (state == HandlerStates.INVOKED) {
            Exceptions.failWith("Another handler was already registered and successfully invoked");
            return;
        }
        // Any other slot value is an installed handler, and it is named in the error.
        ComponentFactory.throwIllegalState("Another handler is already registered: ", state);
    }

    @Override
    public final Object transform(final Continuation block, final Object receiver) {
        return jobState.transform(block, receiver);
    }

    @Override
    public final ElementIterator iterator() {
        final JobStateCell jobState = this.jobState;
        return new ElementIterator(jobState);
    }

    @Override
    public final Object peekState() {
        return jobState.peekState();
    }

    @Override
    public final Object process(final Object state) {
        return jobState.process(state);
    }

    @Override
    public final Object registerSelect(final PendingReceive select) {
        final JobStateCell jobState = this.jobState;
        return JobStateCell.awaitSelect(jobState, select);
    }

    public JobStateHandler(final CoroutineContext context, final JobStateCell jobState) {
        super(context, true);

        this.jobState = jobState;
    }

    @Override
    public final void cancelInternal(final CancellationException cause) {
        // The cell is cancelled with the handled flag set before the job itself is cancelled.
        jobState.tryCancel(cause, true);

        cancelJob(cause);
    }
}
