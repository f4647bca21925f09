/*
 * Rebuilds the empty saved state from a parcel by reading the nested parent state first and
 * returning the single shared EMPTY_STATE instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the empty saved state: the parcel must hold no parent state.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public SavedStateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        // A non-null nested state means the parcel holds more than this empty state, so reading
        // fails with an IllegalStateException.
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedStateBase.EMPTY_STATE;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedStateBase[size];
    }
}
