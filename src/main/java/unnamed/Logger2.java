/*
 * Gives work-manager code one shared logger whose tags stay within the 23-character limit.
 */
package unnamed;

import android.util.Log;

/**
 * Work-manager logger: tags get the "WM-" prefix and are cut to the 23 characters that
 * android.util.Log accepts.
 */
public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 get() {
        return INSTANCE;
    }

    /**
     * A tag of 20 or more characters keeps its first 20, so "NetworkRequestConstraintController"
     * gives "WM-NetworkRequestConstr", 23 characters. A null tag throws.
     */
    public static String tagWithPrefix(String tag) {
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        sb.append(tag.length() >= 20 ? tag.substring(0, 20) : tag);
        return sb.toString();
    }

    /**
     * Gives the same result as tagWithPrefix, as tagFor does.
     */
    public static String makeTag(String tag) {
        return tagWithPrefix(tag);
    }

    public static String tagFor(String tag) {
        return tagWithPrefix(tag);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Logs at debug level, exactly as debug does.
     */
    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs an info message. */
    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
