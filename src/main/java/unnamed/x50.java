package unnamed;

/** The work logger under its other name (bundled WorkManager code): Logger2's tags and output. */
public final class x50 {
    private static final x50 INSTANCE = new x50();

    public static String f(String tag) {
        return Logger2.tagWithPrefix(tag);
    }

    public static x50 d() {
        return INSTANCE;
    }

    /** Logs an info message. */
    public void e(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
