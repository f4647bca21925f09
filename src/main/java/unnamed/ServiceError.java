/*
 * Parcelable error value made of an ErrorCode, an optional message and a number. The constructor
 * turns the raw int into an ErrorCode, and equals and hashCode use the same three fields.
 * writeToParcel writes them as numbered fields through the CloudFeatures helpers, and CREATOR
 * reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ServiceError extends AbstractParcelable {
    public final ErrorCode code;

    public final String message;

    public final int number;

    public static final Parcelable.Creator<ServiceError> CREATOR = new ServiceErrorCreator((byte) 13);

    public ServiceError(int code, int number, String message) {
        try {
            // ErrorCode.of throws a checked exception for unknown values; wrapping it makes an
            // invalid code fail as IllegalArgumentException.
            this.code = ErrorCode.of(code);
        } catch (InvalidErrorCodeException e) {
            throw new IllegalArgumentException(e);
        }
        this.message = message;
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceError)) return false;
        ServiceError other = (ServiceError) o;
        return CommonUtils.equal(code, other.code) && CommonUtils.equal(message, other.message)
                && CommonUtils.equal(number, other.number);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, so equal errors always hash
        // alike.
        return Arrays.hashCode(new Object[]{code, message, number});
    }

    @Override
    public String toString() {
        ActionRow helper = new ActionRow(getClass().getSimpleName());
        String stringValue = String.valueOf(code.value);

        // The errorCode row is linked by hand: it is attached after the current tail and then
        // becomes the tail.
        ActionRow node = new ValueRow((byte) 21);
        ((ActionRow) helper.next).next = node;
        helper.next = node;
        node.value = stringValue;
        node.name = "errorCode";

        String errorMessage = message;
        // A null message leaves errorMessage out of the text, so the output lists only the code.
        if (errorMessage != null) {
            helper.add("errorMessage", errorMessage);
        }

        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field ids 2, 3 and 4 hold code, message and number; each int gets a header declaring 4
        // bytes before its value. finishObjectHeader needs the position returned by
        // beginObjectHeader.
        int pos = CloudFeatures.beginObjectHeader(out, 20293);
        byte codeValue = code.value;
        CloudFeatures.writeHeader(out, 2, 4);
        out.writeInt(codeValue);
        CloudFeatures.writeString(out, 3, message);
        CloudFeatures.writeHeader(out, 4, 4);
        out.writeInt(number);
        CloudFeatures.finishObjectHeader(out, pos);
    }
}
