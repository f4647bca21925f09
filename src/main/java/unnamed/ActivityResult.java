/*
 * Parcelable holder for an activity's result code and optional Intent. The parcel carries the
 * code, then a 0 or 1 presence flag, then the Intent only when the flag is 1; the Parcel
 * constructor reads the values back in that same order, so writer and reader must change together.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
  public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator((byte) 1);
  public final Intent data;
  public final int resultCode;

  public ActivityResult(Intent intent, int i) {
    this.resultCode = i;
    this.data = intent;
  }

  public ActivityResult(Parcel parcel) {
    this.resultCode = parcel.readInt();
    this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
    int i = this.resultCode;
    // -1 prints as RESULT_OK and 0 as RESULT_CANCELED; any other code prints as its number, for
    // example 5 as "5".
    sb.append(i != -1 ? i != 0 ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
    sb.append(", data=");
    sb.append(this.data);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(this.resultCode);
    Intent intent = this.data;
    parcel.writeInt(intent == null ? 0 : 1);
    if (intent != null) {
      intent.writeToParcel(parcel, i);
    }
  }
}
