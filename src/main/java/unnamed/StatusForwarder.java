package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Status listener of a pending result: once the result is in, the tracker forgets it.
 */
public final class StatusForwarder {
    public final ResultTracker tracker;
    public final Object pendingResult;

    public StatusForwarder(ResultTracker tracker, Object pendingResult) {
        this.tracker = tracker;
        this.pendingResult = pendingResult;
    }

    public final void onComplete(Status status) {
        tracker.mResults.remove(pendingResult);
    }
}
