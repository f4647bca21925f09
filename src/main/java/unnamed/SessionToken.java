/*
 * Parcelable wrapper around one token string, compared and hashed by that string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class SessionToken extends AbstractParcelable {
    public SessionToken(String token) {
        TrackingHelpers.checkNotNull(token);
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SessionToken)) {
            return false;
        }

        SessionToken otherToken = (SessionToken) other;
        String thisToken = this.token;
        String otherTokenValue = otherToken.token;
        return thisToken.equals(otherTokenValue);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array is 31 + token.hashCode(), for example 128 for the
        // token "a".
        Object[] items = new Object[1];
        String tokenValue = this.token;
        items[0] = tokenValue;

        Object[] array = items;
        return Arrays.hashCode(array);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header call and its finishing call bracket the token, written as field 1;
        // finishObjectHeader needs the start position returned here.
        int start = CloudFeatures.beginObjectHeader(parcel, 20293);
        int ID_TOKEN = 1;
        String tokenValue = this.token;
        CloudFeatures.writeString(parcel, ID_TOKEN, tokenValue);
        CloudFeatures.finishObjectHeader(parcel, start);
    }

    /**
     * Unparcelling goes through a ParcelCreator built with byte 29.
     */
    public static final Parcelable.Creator<SessionToken> CREATOR = new ParcelCreator((byte) 29);
    public final String token;
}
