package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Future;

/** Runs work: the workers in progress by id, the ids cancelled, and the listeners told of each end. */
public final class WorkProcessor {
    public static final String TAG = "Processor";
    public final Object lock = new Object();
    public final HashSet cancelledIds = new HashSet();
    public final HashMap workers = new HashMap();
    public final ArrayList listeners = new ArrayList();

    /** Removes and returns the worker running workSpecId, or null. Called under lock. */
    public Object removeWorker(String workSpecId) {
        return workers.remove(workSpecId);
    }

    /** Stops a removed worker; false when there was none. */
    public static boolean interrupt(String workSpecId, Object worker, int reason) {
        if (worker == null) {
            WorkLogger.get().debug(TAG, "WorkerWrapper could not be found for " + workSpecId);
            return false;
        }
        if (worker instanceof Future) {
            ((Future) worker).cancel(true);
        }
        WorkLogger.get().debug(TAG, "WorkerWrapper interrupted for " + workSpecId);
        return true;
    }
}
