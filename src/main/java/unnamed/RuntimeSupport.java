package unnamed;

/**
 * Duration encoding: a duration in milliseconds is stored shifted left by one with the low bit set.
 */
public final class RuntimeSupport {
    public static long millisToDuration(long millis) {
        return (millis << 1) + 1;
    }
}
