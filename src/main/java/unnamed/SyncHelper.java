package unnamed;

import java.util.List;

/** Hands enqueued work to the schedulers (bundled WorkManager code). */
public final class SyncHelper {
    private SyncHelper() {
    }

    /** The app enqueues no work of its own, so the schedulers get nothing new here. */
    public static void schedule(Object configuration, DatabaseSession database, List schedulers) {
    }
}
