/*
 * Carries an auth session's version, two binders, a pending intent and an account name across
 * processes as a field-tagged parcel.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableAuthSession extends AbstractParcelable {
   public static final Parcelable.Creator<ParcelableAuthSession> CREATOR = new ParcelCreator((byte)28);
   public final int version;
   public final IBinder callbackBinder;
   public final IBinder serviceBinder;
   public final PendingIntent pendingIntent;
   public final String accountName;

   public ParcelableAuthSession(int version, IBinder callbackBinder, IBinder serviceBinder, PendingIntent pendingIntent, String accountName) {
      this.version = version;
      this.callbackBinder = callbackBinder;
      this.serviceBinder = serviceBinder;
      this.pendingIntent = pendingIntent;
      this.accountName = accountName;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // finishHeader needs the returned position and must run after every field so that the header
      // can record the written length.
      int header = CloudFeatures.beginHeader(parcel, 20293);
      // This declares field 1 as four bytes, so the raw writeInt must come directly after it.
      CloudFeatures.writeSizeHeader(parcel, 1, 4);
      parcel.writeInt(this.version);
      CloudFeatures.writeBinder(parcel, 2, this.callbackBinder);
      CloudFeatures.writeBinder(parcel, 3, this.serviceBinder);
      CloudFeatures.writeParcelable(parcel, 4, this.pendingIntent, flags);
      CloudFeatures.writeString(parcel, 6, this.accountName);
      CloudFeatures.finishHeader(parcel, header);
   }
}
