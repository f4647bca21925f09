package unnamed;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public final class IoHelpers {
    /** Closes, ignoring a failure to close (but not runtime errors other than those of I/O). */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
