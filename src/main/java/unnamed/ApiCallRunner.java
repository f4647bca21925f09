/*
 * Adapts a TaskCompleter, which is also a BasePendingResult, to the ApiCallBase callbacks so that
 * a remote call's outcomes land on that one result. execute runs the call against the request's
 * GmsClient and turns remote and runtime exceptions into failure statuses. handleResult records
 * the result in the tracker's map and attaches a StatusForwarder. onFailure and onError report a
 * Status directly, logging an IllegalStateException from setFailure instead of letting it escape.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class ApiCallRunner extends ApiCallBase {
    /**
     * The result that the call completes or fails; handleResult also stores it as a key in the
     * tracker's map.
     */
    public final TaskCompleter callback;

    public ApiCallRunner(TaskCompleter taskCompleter) {
        super(1);
        this.callback = taskCompleter;
    }

    @Override // unnamed.ApiCallBase
    public final void onFailure(Status status) {
        // An IllegalStateException from setFailure is logged rather than rethrown, so the caller
        // of onFailure does not see it.
        try {
            this.callback.setFailure(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override // unnamed.ApiCallBase
    public final void handleResult(ResultTracker holder, boolean flag) {
        Boolean value = flag;
        Map results = holder.mResults;
        BasePendingResult pendingResult = this.callback;
        // The entry is put before the listener is added, so the tracker's map already holds it
        // when the StatusForwarder is first notified.
        results.put(pendingResult, value);
        pendingResult.addStatusListener(new StatusForwarder(holder, pendingResult));
    }

    @Override // unnamed.ApiCallBase
    public final void onError(Exception e) {
        String simpleName = e.getClass().getSimpleName();
        String localizedMessage = e.getLocalizedMessage();
        int length = simpleName.length();
        // Capacity is the name length plus two for ": " plus the message length; String.valueOf
        // turns a null message into "null", matching what append writes. For example,
        // "IllegalStateException" (21) and "boom" (4) give 27.
        StringBuilder sb = new StringBuilder(length + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        // The status text has the form "IllegalStateException: boom".
        Status status = new Status(10, sb.toString(), null, null);
        try {
            this.callback.setFailure(status);
        } catch (IllegalStateException e2) {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override // unnamed.ApiCallBase
    public final void execute(RequestHolder requestHolder) throws DeadObjectException {
        try {
            TaskCompleter callback = this.callback;
            com.google.android.gms.common.internal.GmsClient options = requestHolder.options;
            try {
                // DeadObjectException is a RemoteException subclass, so it must be caught first.
                // It alone is rethrown after the failure is set, so it reaches the caller of
                // execute; other RemoteExceptions end here.
                callback.run(options);
            } catch (DeadObjectException e) {
                callback.setFailure(new Status(8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e2) {
                callback.setFailure(new Status(8, e2.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e3) {
            onError(e3);
        }
    }
}
