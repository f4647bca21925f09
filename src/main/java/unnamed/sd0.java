package unnamed;

/**
 * Base of the states an operation reports.
 */
public abstract class sd0 {
    public sd0() {
    }

    /** The id and generation of a work spec (bundled WorkManager code). */
    public static e31 h(p31 workSpec) {
        return new e31(workSpec.id, workSpec.generation);
    }
}
