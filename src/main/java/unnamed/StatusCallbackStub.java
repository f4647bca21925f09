/*
 * Receives binder calls for the IStatusCallback interface: onTransact handles only code 1, reads
 * an optional Status from the parcel and passes it to the subclass's onResult.
 */
package unnamed;

import android.os.Parcel;
import com.google.android.gms.common.api.Status;

/**
 * Receiving side of a remote status callback: turns transaction 1 into onResult.
 */
public abstract class StatusCallbackStub extends BinderStub {
    public StatusCallbackStub() {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
    }

    public abstract void onResult(Status status);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        // Any other code is refused by returning false.
        if (code != 1) {
            return false;
        }
        // A leading int of 0 stands for a null Status; any non-zero value means a parcelled Status
        // follows.
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null;
        onResult(status);
        return true;
    }
}
