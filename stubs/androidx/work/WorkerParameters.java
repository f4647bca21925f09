package androidx.work;

/**
 * Stand-in for AndroidX WorkManager's WorkerParameters. Only bundled library code names it.
 */
public final class WorkerParameters {
}
