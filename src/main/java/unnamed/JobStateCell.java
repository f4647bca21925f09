package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * An unbounded channel of values between coroutines. Sending never suspends; a receiver that
 * finds it empty waits until a value comes or the channel closes. handler is the slot of the
 * handler told when the channel closes (see HandlerStates).
 */
public class JobStateCell {
    /** What peekState gives when no value is waiting. */
    public static final StateMarker EMPTY = new StateMarker("EMPTY");
    public static final long handlerOffset;

    static {
        try {
            handlerOffset = UnsafeAccess.UNSAFE.objectFieldOffset(JobStateCell.class.getDeclaredField("handler"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile Object handler;
    private final ArrayDeque values = new ArrayDeque();
    private final ArrayList waiters = new ArrayList();
    private boolean closed;
    private Throwable closeCause;

    /** Closes the channel with the cause; cancel also drops the values not yet received. */
    public final boolean tryCancel(Throwable cause, boolean cancel) {
        ArrayList toWake;
        synchronized (this) {
            if (closed) {
                return false;
            }
            closed = true;
            closeCause = cause;
            if (cancel) {
                values.clear();
            }
            toWake = new ArrayList(waiters);
            waiters.clear();
        }
        for (Object waiter : toWake) {
            ((ElementIterator) waiter).wake(false, null);
        }
        runCloseHandler();
        return true;
    }

    /** Closes the channel normally, or with a failure cause. */
    public final boolean complete(Throwable cause) {
        return tryCancel(cause, false);
    }

    /** The cause the channel closed with; null while open or after a normal close. */
    public final synchronized Throwable getState() {
        return closeCause;
    }

    public final synchronized boolean isClosed() {
        return closed;
    }

    /** Sends a value; fails when the channel is closed. */
    public Object transform(Continuation continuation, Object value) {
        if (process(value) != Unit.INSTANCE) {
            Throwable cause = getState();
            throw cause != null ? new IllegalStateException("Channel was closed", cause) : new IllegalStateException("Channel was closed");
        }
        return Unit.INSTANCE;
    }

    /** Offers a value without waiting: Unit when it was taken, EMPTY when the channel is closed. */
    public final Object process(Object value) {
        ElementIterator waiter = null;
        synchronized (this) {
            if (closed) {
                return EMPTY;
            }
            if (!waiters.isEmpty()) {
                waiter = (ElementIterator) waiters.remove(0);
            } else {
                values.addLast(value);
            }
        }
        if (waiter != null) {
            waiter.wake(true, value);
        }
        return Unit.INSTANCE;
    }

    /** Takes the next value without waiting, or EMPTY. */
    public final synchronized Object peekState() {
        return values.isEmpty() ? EMPTY : values.pollFirst();
    }

    /** Takes the next value, or registers the iterator to be woken; EMPTY when it must wait. */
    final synchronized Object pollOrWait(ElementIterator iterator) {
        if (!values.isEmpty()) {
            return values.pollFirst();
        }
        if (!closed) {
            waiters.add(iterator);
        }
        return EMPTY;
    }

    /** Hands the next value to a select clause, if one is waiting; Unit when one was handed on. */
    public static Object awaitSelect(JobStateCell cell, PendingReceive select) {
        Object value = cell.peekState();
        if (value == EMPTY) {
            return EMPTY;
        }
        if (!select.trySelect(value)) {
            cell.unpoll(value);
        }
        return Unit.INSTANCE;
    }

    /** Puts a taken value back at the head, or hands it to a receiver that started waiting meanwhile. */
    private void unpoll(Object value) {
        ElementIterator waiter = null;
        synchronized (this) {
            if (!waiters.isEmpty()) {
                waiter = (ElementIterator) waiters.remove(0);
            } else {
                values.addFirst(value);
            }
        }
        if (waiter != null) {
            waiter.wake(true, value);
        }
    }

    private void runCloseHandler() {
        while (true) {
            Object current = handler;
            if (current == null) {
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, handlerOffset, null, HandlerStates.PENDING)) {
                    return;
                }
            } else if (current instanceof ChildHandler) {
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, handlerOffset, current, HandlerStates.INVOKED)) {
                    ((ChildHandler) current).invoke(getState());
                    return;
                }
            } else {
                return;
            }
        }
    }
}
