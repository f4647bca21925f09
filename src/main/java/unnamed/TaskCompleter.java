package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result that runs its call on a connected client; a failure sets the failed result,
 * once.
 */
public abstract class TaskCompleter extends BasePendingResult {
    public Object result;

    public TaskCompleter() {
        super(null);
    }

    /** Runs the call on the client. */
    public abstract void run(com.google.android.gms.common.internal.GmsClient client) throws RemoteException;

    public final void setFailure(Status status) {
        if (status == null) {
            throw new IllegalArgumentException("Failed result must not be success");
        }
        if (result != null) {
            throw new IllegalStateException("Results have already been set");
        }
        result = createFailedResult(status);
    }
}
