package unnamed;

/**
 * The characters of a base-N encoding, indexed by digit value.
 */
public final class EncodingAlphabet {
    public final String name;
    public final char[] chars;

    public EncodingAlphabet(String name, char[] chars) {
        this.name = name;
        this.chars = chars;
    }

    @Override
    public final String toString() {
        return name;
    }
}
