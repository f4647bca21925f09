package unnamed;

/**
 * Array range copies: elements startIndex..endIndex-1 of src go to dest from destOffset on.
 */
public final class ArrayCopy {
    public static void copyInts(int destOffset, int startIndex, int endIndex, int[] src, int[] dest) {
        System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex);
    }

    public static void copyObjects(int destOffset, int startIndex, int endIndex, Object[] src, Object[] dest) {
        System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex);
    }

    /** Copies src[startIndex..endIndex) to the start of dest; mask marks the defaulted arguments. */
    public static void copyObjectsWithDefaults(int startIndex, int endIndex, int mask, Object[] src, Object[] dest) {
        System.arraycopy(src, startIndex, dest, 0, endIndex - startIndex);
    }
}
