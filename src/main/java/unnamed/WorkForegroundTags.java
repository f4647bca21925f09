/*
 * Holds one log tag built by Logger2 with its prefix.
 */
package unnamed;

public abstract class WorkForegroundTags {
    public static final String TAG = Logger2.tagWithPrefix("WorkForegroundRunnable");
}
