package unnamed;

/**
 * Makes jobs that other coroutines wait for.
 */
public final class DeferredJobs {
    public static StatefulJob create() {
        return new DeferredJob();
    }
}
