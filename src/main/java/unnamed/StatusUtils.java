package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.api.Status;

/**
 * Status helpers.
 */
public final class StatusUtils {
    /** The internal-error status (8) for a failed remote call. */
    public static Status fromRemoteException(RemoteException e) {
        return new Status(8, e.getLocalizedMessage(), null, null);
    }
}
