/*
 * A Key for which every ClassKey instance equals every other and all share one hash.
 */
package unnamed;

import java.util.Arrays;

public final class ClassKey implements Key {
    @Override
    public final boolean equals(Object object) {
        return object instanceof ClassKey;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{ClassKey.class});
    }
}
