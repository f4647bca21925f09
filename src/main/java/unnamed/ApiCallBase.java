package unnamed;

import android.os.DeadObjectException;
import com.google.android.gms.common.api.Status;

/**
 * A call queued on a client of a remote service; type tells how its outcome is delivered.
 */
public abstract class ApiCallBase {
    public final int type;

    public ApiCallBase(int type) {
        this.type = type;
    }

    public abstract void onFailure(Status status);

    public abstract void handleResult(ResultTracker tracker, boolean keep);

    public abstract void onError(Exception e);

    public abstract void execute(RequestHolder holder) throws DeadObjectException;
}
