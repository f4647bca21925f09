/*
 * Mutable latitude and longitude pair that can be put in a Parcel, written latitude first and then
 * longitude. equals and hashCode both work on the exact double values, so instances that are equal
 * always hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng2 implements Parcelable {
  public static final Parcelable.Creator<LatLng2> CREATOR = new ParcelCreator((byte) 13);
  public double latitude;
  public double longitude;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object obj) {
    // Compares as Double.compare does, so NaN equals itself and 0.0 differs from -0.0, matching
    // the bit patterns that hashCode uses.
    return obj == this || ((obj instanceof LatLng2) && Double.compare(this.longitude, ((LatLng2) obj).longitude) == 0 && Double.compare(this.latitude, ((LatLng2) obj).latitude) == 0);
  }

  @Override
  public final int hashCode() {
    long doubleToLongBits = Double.doubleToLongBits(this.latitude);
    long doubleToLongBits2 = Double.doubleToLongBits(this.longitude);
    // Each double's 64 bits are folded to 32 by XOR of the high and low halves, then combined as
    // 31 times the latitude hash plus the longitude hash.
    return (31 * ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) + ((int) ((doubleToLongBits2 >>> 32) ^ doubleToLongBits2));
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeDouble(this.latitude);
    parcel.writeDouble(this.longitude);
  }
}
