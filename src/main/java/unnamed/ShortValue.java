/*
 * Wraps the source's instruction truncated to a short, and compares and hashes by that value.
 */
package unnamed;

public final class ShortValue {
    public final short value;

    public ShortValue(ShortValueSource source) {
        // The cast keeps only the low 16 bits, so an instruction of 65537 becomes 1.
        this.value = (short) source.instruction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ShortValue shortValue = (ShortValue) obj;
        return Float.compare(0.0f, 0.0f) == 0 && ((long) this.value) == ((long) shortValue.value);
    }

    public int hashCode() {
        long value = this.value;
        return 923521000 + (int) (value ^ (value >>> 32));
    }
}
