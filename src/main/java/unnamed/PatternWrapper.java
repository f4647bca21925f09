/*
 * Compiles the regex once at construction and keeps it; toString returns the pattern's source
 * text.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class PatternWrapper implements Serializable {
    public final Pattern pattern;

    public PatternWrapper(final String s) {
        this.pattern = Pattern.compile(s);
    }
    
    @Override
    public final String toString() {
        final String string = this.pattern.toString();
        return string;
    }
}
