package unnamed;

/** Stops one work run on its runner (bundled WorkManager code). */
public final class StopWorkTask {
    public Object runner;
}
