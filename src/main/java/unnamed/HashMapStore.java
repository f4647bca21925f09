package unnamed;

/**
 * A hash map kept in parallel arrays: keys, values, and per slot the hash index (negative for a
 * removed entry); size is the number of slots in use, modCount counts structural changes.
 */
public abstract class HashMapStore {
    public Object[] keys;
    public Object[] values;
    public int[] hashes;
    public int size;
    public int modCount;

    /** Fails when the map was made read-only. */
    public abstract void checkIsMutable();

    /** Removes the entry in a slot. */
    public abstract void removeAt(int index);
}
