package unnamed;

/**
 * Shared constants and failure handling.
 */
public final class AppInfo {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /** The capabilities a new NetworkRequest.Builder starts with: internet, not restricted, trusted, not VPN. */
    public static final int[] defaultCapabilities = {12, 13, 14, 15};

    /** The app's name as the launcher shows it. */
    public static String getAppName(android.content.Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Reports a failure that the caller recovers from. */
    public static void handleFailure(Throwable failure) {
        android.util.Log.w("AppInfo", failure);
    }
}
