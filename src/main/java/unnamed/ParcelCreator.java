package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by several parcelable classes; kind picks the class that is read.
 * Kind 1 reads an ActivityResult, 13 a LatLng2, 28 a ParcelableAuthSession and 29 a SessionToken.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 1:
                return new ActivityResult(parcel);
            case 13:
                LatLng2 latLng = new LatLng2();
                latLng.latitude = parcel.readDouble();
                latLng.longitude = parcel.readDouble();
                return latLng;
            default:
                // Safe-parcel layout: object header (id 20293, size), then each field as a
                // header (id, size) and its value. Kind 28 reads a ParcelableAuthSession, 29 a
                // SessionToken.
                int version = 0;
                IBinder callbackBinder = null;
                IBinder serviceBinder = null;
                PendingIntent pendingIntent = null;
                String text = null;
                int end = parcel.dataPosition() + readSize(parcel, parcel.readInt());
                while (parcel.dataPosition() < end) {
                    int fieldHeader = parcel.readInt();
                    int fieldEnd = parcel.dataPosition() + readSize(parcel, fieldHeader);
                    int id = fieldHeader & 65535;
                    if (kind == 28 && id == 1) {
                        version = parcel.readInt();
                    } else if (kind == 28 && id == 2) {
                        callbackBinder = parcel.readStrongBinder();
                    } else if (kind == 28 && id == 3) {
                        serviceBinder = parcel.readStrongBinder();
                    } else if (kind == 28 && id == 4) {
                        pendingIntent = PendingIntent.CREATOR.createFromParcel(parcel);
                    } else if ((kind == 28 && id == 6) || (kind == 29 && id == 1)) {
                        text = parcel.readString();
                    }
                    parcel.setDataPosition(fieldEnd);
                }
                if (kind == 28) {
                    return new ParcelableAuthSession(version, callbackBinder, serviceBinder, pendingIntent, text);
                }
                return new SessionToken(text);
        }
    }

    /** Size of a field: in the header's upper half, or in the next int when that half is all ones. */
    private static int readSize(Parcel parcel, int header) {
        return (header & -65536) != -65536 ? (header >> 16) & 65535 : parcel.readInt();
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new ActivityResult[size];
            case 13:
                return new LatLng2[size];
            case 28:
                return new ParcelableAuthSession[size];
            default:
                return new SessionToken[size];
        }
    }
}
