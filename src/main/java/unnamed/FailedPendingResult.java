/*
 * Pending result that holds one fixed Status and always returns it as the failed result, ignoring
 * the Status passed in.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FailedPendingResult extends BasePendingResult {
    public final Status status;

    public FailedPendingResult(Status status) {
        super(null);
        this.status = status;
    }

    @Override
    public final Status createFailedResult(Status status) {
        return this.status;
    }
}
