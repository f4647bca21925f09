package unnamed;

/** Runs one work (bundled WorkManager code); a is its work spec. */
public final class e41 {
    public StoredWorkSpec a;
}
