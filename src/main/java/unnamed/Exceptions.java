package unnamed;

import android.util.Log;

/**
 * Throw and report helpers shared by many classes.
 */
public final class Exceptions {
    private Exceptions() {
    }

    /** Logs a misuse that the caller recovers from. */
    public static void report(String message) {
        Log.e("Mbgl", message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** Rejects an argument, as Kotlin's require does. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails with IllegalStateException; for states that are never expected. */
    public static void failWith(String message) {
        throw new IllegalStateException(message);
    }
}
