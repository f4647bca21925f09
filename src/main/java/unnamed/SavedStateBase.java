/*
 * Base for Parcelable saved state that carries a parent state. EMPTY_STATE marks "no parent
 * state": the Parcelable constructor turns it into null, and reading a parcel turns a null back
 * into EMPTY_STATE.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
	public static final Parcelable.Creator<SavedStateBase> CREATOR = new SavedStateCreator((byte) 0);
	public static final EmptyState EMPTY_STATE = new EmptyState();
	public final Parcelable superState;

	public SavedStateBase(Parcelable parcelable) {
		// A null parent state is rejected outright.
		if (parcelable == null) {
			Exceptions.fail("superState must not be null");
			throw null;
		}
		if (parcelable == EMPTY_STATE) {
			parcelable = null;
		}
		this.superState = parcelable;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The parent state is written first, and the Parcel constructor reads it first, so any
		// further fields must follow in the same order.
		parcel.writeParcelable(this.superState, flags);
	}

	public SavedStateBase() {
		this.superState = null;
	}

	public SavedStateBase(Parcel parcel, ClassLoader loader) {
		Parcelable parcelable = parcel.readParcelable(loader);
		this.superState = parcelable == null ? EMPTY_STATE : parcelable;
	}
}
