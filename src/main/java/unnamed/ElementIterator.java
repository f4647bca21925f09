package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Iterates the values of a channel: hasNext waits (suspends) until a value comes or the channel
 * closes, next gives that value.
 */
public final class ElementIterator {
    private static final Object NONE = new Object();
    public final JobStateCell cell;
    private Object nextValue = NONE;
    private Continuation waiting;

    public ElementIterator(JobStateCell cell) {
        this.cell = cell;
    }

    /** Boolean.TRUE or FALSE, or COROUTINE_SUSPENDED when the continuation is resumed later. */
    public final Object hasNext(Continuation continuation) {
        synchronized (this) {
            this.waiting = continuation;
        }
        Object value = cell.pollOrWait(this);
        if (value != JobStateCell.EMPTY) {
            synchronized (this) {
                waiting = null;
            }
            nextValue = value;
            return Boolean.TRUE;
        }
        if (cell.isClosed()) {
            synchronized (this) {
                if (waiting == null) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                waiting = null;
            }
            Throwable cause = cell.getState();
            if (cause != null) {
                throw new IllegalStateException("Channel was closed", cause);
            }
            return Boolean.FALSE;
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public final Object next() {
        Object value = nextValue;
        if (value == NONE) {
            throw new IllegalStateException("'hasNext' should be called prior to 'next' invocation");
        }
        nextValue = NONE;
        return value;
    }

    /** Resumes the waiting hasNext: with a value, or with false when the channel closed. */
    final void wake(boolean hasValue, Object value) {
        Continuation continuation;
        synchronized (this) {
            continuation = waiting;
            waiting = null;
        }
        if (hasValue) {
            nextValue = value;
        }
        if (continuation != null) {
            Throwable cause = cell.getState();
            if (!hasValue && cause != null) {
                continuation.resumeWith(kotlin.ResultKt.createFailure(cause));
            } else {
                continuation.resumeWith(hasValue);
            }
        }
    }
}
