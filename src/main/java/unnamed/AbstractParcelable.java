package unnamed;

import android.os.Parcelable;

/**
 * Base of the safe-parcel classes; none of them holds file descriptors.
 */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
