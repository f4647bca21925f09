package unnamed;

/**
 * Most blocks the IO dispatcher runs at once: the system property, by default 64 or the number
 * of processors if that is higher.
 */
public final class ParallelismLimits {
    public static final int max = (int) ActivityCounter.readSystemLong("kotlinx.coroutines.io.parallelism", Math.max(64, Runtime.getRuntime().availableProcessors()), 1, 2147483646);
}
