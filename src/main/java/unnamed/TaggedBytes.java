/*
 * Holder with final fields for an int tag, a flag and a byte array stored by reference, not
 * copied.
 */
package unnamed;

public final class TaggedBytes {
    public final int tag;
    public final byte[] data;
    public final boolean flag;

    public TaggedBytes(int tag, byte[] data, boolean flag) {
        this.tag = tag;
        this.data = data;
        this.flag = flag;
    }
}
