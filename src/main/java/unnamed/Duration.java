/*
 * Static helpers for long-encoded durations, with the infinite bounds built from millisecond
 * values and a sum of millis and nanos.
 */
package unnamed;

public abstract class Duration implements Comparable {
	public static final int ZERO_VALUE;
	public static final long INFINITE;
	public static final long NEG_INFINITE;

	static {
		ZERO_VALUE = 0;
		INFINITE = RuntimeSupport.millisToDuration(4611686018427387903L);
		NEG_INFINITE = RuntimeSupport.millisToDuration(-4611686018427387903L);
	}

	// Keeps nanosecond precision while the sum fits, otherwise falls back to a clamped millisecond value
	public static final long plus_Vs(long millis, long nanos) {
		long nanosAsMillis = nanos / 1000000L;
		long totalMillis = millis + nanosAsMillis;
		if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
			// The shift applies to the whole sum. For example, millis 1 and nanos 2,500,000 give
			// nanosAsMillis 2 and a total of 3, so the result is (3,000,000 + 500,000) << 1 =
			// 7,000,000.
			return totalMillis * 1000000L + (nanos - nanosAsMillis * 1000000L) << 1;
		}
		return RuntimeSupport.millisToDuration(ActivityCounter.clampMillis(totalMillis));
	}

	public static final boolean isInfinite(long duration) {
		return duration == Duration.INFINITE || duration == Duration.NEG_INFINITE;
	}
}
