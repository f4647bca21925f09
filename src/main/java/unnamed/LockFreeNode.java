/*
 * Node of a concurrent doubly linked list. Its next and prev links are volatile fields that are
 * read, written and compare-and-swapped through Unsafe at offsets resolved once in the static
 * block. getNext hides the CLOSED marker. unlink repairs the links around this node by joining the
 * nearest live predecessor to the nearest live successor, and retries while a neighbour it joined
 * turns out to be removed. Subclasses decide removal through isRemoved.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class LockFreeNode {
    public static final int INITIAL_STATE;
    public static final long NEXT_OFFSET;
    public static final long PREV_OFFSET;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        try {
            INITIAL_STATE = 0;
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            NEXT_OFFSET = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_next$volatile"));
            PREV_OFFSET = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable throwable) {
            // rethrow throws the caught Throwable itself through an unchecked generic cast; the
            // declared return type only lets this line read as a throw.
            throw rethrow(throwable);
        }
    }

    public LockFreeNode(NodeSegment prev) {
        this._prev$volatile = prev;
    }

    public final void clearPrev() {
        UnsafeAccess.UNSAFE.putObjectVolatile(this, PREV_OFFSET, null);
    }

    public final LockFreeNode getNext() {
        Object object = UnsafeAccess.UNSAFE.getObjectVolatile(this, NEXT_OFFSET);
        // A next value equal to ListMarkers.CLOSED is reported as no successor.
        if (object == ListMarkers.CLOSED) {
            return null;
        }
        return (LockFreeNode) object;
    }

    public abstract boolean isRemoved();

    public final void unlink() {
        // With no successor, or a CLOSED next, there is nothing to join, so the node is left as
        // is.
        if (this.getNext() == null) {
            return;
        }
        retry:
        while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long prevOffset = PREV_OFFSET;
            // Find the closest previous node that is still alive.
            LockFreeNode prev;
            for (prev = (LockFreeNode) unsafe.getObjectVolatile(this, prevOffset); prev != null && prev.isRemoved(); prev = (LockFreeNode) UnsafeAccess.UNSAFE.getObjectVolatile(prev, prevOffset)) {
            }
            // Find the closest next node that is still alive, or the last one.
            LockFreeNode candidate = this.getNext();
            while (true) {
                LockFreeNode next = candidate;
                if (next.isRemoved()) {
                    candidate = next.getNext();
                    if (candidate != null) {
                        continue;
                    }
                }
                while (true) {
                    Object currentPrev = UnsafeAccess.UNSAFE.getObjectVolatile(next, prevOffset);
                    // If next has no prev link, it stays null; otherwise it is pointed past this
                    // node to the live predecessor found above.
                    LockFreeNode newPrev = (LockFreeNode) currentPrev == null ? null : prev;
                    Unsafe access;
                    do {
                        access = UnsafeAccess.UNSAFE;
                        // On success the forward link is set as well, and then both ends are
                        // checked again. If next was removed while it still has a successor, or
                        // prev was removed, the whole search restarts.
                        if (access.compareAndSwapObject(next, PREV_OFFSET, currentPrev, newPrev)) {
                            if (prev != null) {
                                access.putObjectVolatile(prev, NEXT_OFFSET, next);
                            }
                            if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                                continue retry;
                            }
                            return;
                        }
                    } while (access.getObjectVolatile(next, prevOffset) == currentPrev);
                }
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
