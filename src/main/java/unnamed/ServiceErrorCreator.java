/*
 * Decodes a ServiceError from a header-and-size parcel layout. An outer header gives the object's
 * size, and each field then has its own header whose low 16 bits are the field id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ServiceError from its safe-parcel form: field 2 the code, 3 the message, 4 the number.
 */
public final class ServiceErrorCreator implements Parcelable.Creator {
    public final byte kind;

    public ServiceErrorCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int code = 0;
        int number = 0;
        String message = null;
        // The end is measured from the position just after the outer header, so fields are read
        // until the object's bytes run out.
        int end = readSize(parcel, parcel.readInt()) + parcel.dataPosition();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = readSize(parcel, header) + parcel.dataPosition();
            switch (header & 65535) {
                case 2:
                    code = parcel.readInt();
                    break;
                case 3:
                    message = parcel.readString();
                    break;
                case 4:
                    number = parcel.readInt();
                    break;
                default:
                    break;
            }
            // Jumping to fieldEnd skips unknown fields and any bytes a known field did not
            // consume.
            parcel.setDataPosition(fieldEnd);
        }
        return new ServiceError(code, number, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceError[size];
    }

    private static int readSize(Parcel parcel, int header) {
        // When the high 16 bits are all ones, the size follows as a separate int; otherwise it is
        // the high 16 bits, so header 0x00080002 means 8 bytes of field 2.
        return (header & -65536) != -65536 ? (header >> 16) & 65535 : parcel.readInt();
    }
}
