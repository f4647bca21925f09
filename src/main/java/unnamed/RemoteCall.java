package unnamed;

import android.os.DeadObjectException;
import com.google.android.gms.common.api.Status;

/**
 * A call made on a connected client that completes a task; number tells the kind of call.
 */
public abstract class RemoteCall {
    public final int number;

    public RemoteCall(int number) {
        this.number = number;
    }

    public abstract void setStatusFailure(Status status);

    public abstract void setFailure(Exception exception);

    public abstract void onResultPrepared(CallState state, boolean flag);

    public abstract void execute(ClientConnection connection) throws DeadObjectException;

    /** Features the call needs on the client; null for none. */
    public abstract ApiFeature[] getFeatures(ClientConnection connection);

    public abstract boolean hasFeature(ClientConnection connection);

    public abstract int getFeatureVersion(ClientConnection connection);
}
