package unnamed;

/**
 * Makes jobs that other coroutines wait for.
 */
public final class w1 {
    public static StatefulJob a() {
        return new DeferredJob();
    }
}
