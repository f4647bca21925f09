package unnamed;

/** One row of the table of system ids of work (work id, generation, system id) (bundled WorkManager code). */
public final class IdInfoEntry {
}
