package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A failed call that the user can resolve, through the status's resolution.
 */
public final class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
