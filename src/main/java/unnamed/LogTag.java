package unnamed;

/** Log tag of the network constraint controller (bundled WorkManager code). */
public final class LogTag {
    public static final String TAG = Logger2.tagWithPrefix("NetworkRequestConstraintController");

    private LogTag() {
    }
}
