package unnamed;

/**
 * The state of a job that has not completed.
 */
public final class zz {
    public static final zz INSTANCE = new zz();
}
