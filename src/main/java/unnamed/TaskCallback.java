package unnamed;

/** One listener of the shared network callback (bundled WorkManager code). */
public final class TaskCallback {
}
