package unnamed;

/** One row of the table of work preferences (key, value) (bundled WorkManager code). */
public final class KeyValueEntry {
}
