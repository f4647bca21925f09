/*
 * Keeps objects in numbered slots of an atomic array that grows on demand. get returns null for an
 * index past the end. put writes in place when the index fits, and otherwise copies into a larger
 * array and swaps it in through the volatile field, so later reads see the new array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SlotArray
{
    private volatile AtomicReferenceArray<Object> array;
    
    public SlotArray(final int n) {
        this.array = new AtomicReferenceArray<Object>(n);
    }
    
    public final int size() {
        return this.array.length();
    }
    
    public final Object get(final int n) {
        final AtomicReferenceArray<Object> array = this.array;
        if (n < array.length()) {
            return array.get(n);
        }
        return null;
    }
    
    public final void put(final int n, final SlotItem item) {
        final AtomicReferenceArray<Object> array = this.array;
        final int length = array.length();
        if (n < length) {
            array.set(n, item);
            return;
        }
        // grow to at least double the size, copying the old slots over
        final int needed = n + 1;
        final int doubled = length * 2;
        // Example: with length 4, put at 5 gives needed 6 and doubled 8, so 8 slots; put at 20
        // gives 21 slots.
        final AtomicReferenceArray<Object> array2 = new AtomicReferenceArray<>(needed < doubled ? doubled : needed);
        for (int i = 0; i < length; i++) {
            array2.set(i, array.get(i));
        }
        array2.set(n, item);
        this.array = array2;
    }
}
