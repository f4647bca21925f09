package unnamed;

/**
 * Shared constants and failure handling.
 */
public final class AppInfo {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** The app's name as the launcher shows it. */
    public static String getAppName(android.content.Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
