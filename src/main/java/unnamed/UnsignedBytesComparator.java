package unnamed;

import java.util.Comparator;

/**
 * Lexicographical comparator of byte arrays. The bytes are treated as unsigned; a shorter array
 * that is a prefix of a longer one sorts first.
 */
public enum UnsignedBytesComparator implements Comparator {
    INSTANCE;

    @Override
    public final int compare(Object obj, Object obj2) {
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = (byte[]) obj2;
        int min = Math.min(bArr.length, bArr2.length);
        for (int i = 0; i < min; i++) {
            // Masking with 255 maps each byte to 0..255, so (byte) -1 (255) sorts after (byte) 1.
            int i2 = (bArr[i] & 255) - (bArr2[i] & 255);
            if (i2 != 0) {
                return i2;
            }
        }
        // Equal prefixes put the shorter array first, e.g. {1} vs {1, 0} gives -1.
        return bArr.length - bArr2.length;
    }

    @Override
    public final String toString() {
        return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
    }
}
