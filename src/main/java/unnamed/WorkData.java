package unnamed;

/** The input or output data of a work (bundled WorkManager code). */
public final class WorkData {
    /** The values by key: booleans, numbers, strings and their arrays. */
    public final java.util.HashMap values = new java.util.HashMap();
}
