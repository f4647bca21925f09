package unnamed;

import java.io.IOException;

/** A DataStore preferences file that can't be read (bundled library code). */
public final class CorruptPreferencesException extends IOException {
    public CorruptPreferencesException(String message, Throwable cause) {
        super(message, cause);
    }
}
