/*
 * Holds two strings: first must be non-null, which is checked when the pair is constructed, and
 * second may be null.
 */
package unnamed;

import java.util.Objects;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = Objects.requireNonNull(first);
        this.second = second;
    }
}
