package unnamed;

/** One row of the table of work progress (work id, progress data) (bundled WorkManager code). */
public final class ProgressEntry {
}
