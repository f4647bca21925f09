package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A failed call of a remote service, with the status it failed with.
 */
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(String.valueOf(status.getStatusCode()));
        this.status = status;
    }
}
