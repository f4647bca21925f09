package unnamed;

/** One row of the table of work dependencies (work id, prerequisite id) (bundled WorkManager code). */
public final class LinkEntry {
}
