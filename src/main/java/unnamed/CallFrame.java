/*
 * Holds two arrays of the same length, values and FieldSlot handles, set at construction, plus a
 * mutable pending count and the owning coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CallFrame {

    public final Object[] values;
    public int pending;
    public final CoroutineContext owner;
    public final FieldSlot[] handles;

    public CallFrame(int size, CoroutineContext frameOwner) {
        owner = frameOwner;
        values = new Object[size];
        handles = new FieldSlot[size];
    }
}
