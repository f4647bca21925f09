/*
 * Holds a fixed-length certificate blob that is exposed over a binder interface and identified by
 * a hash of its bytes, taken once at construction. equals checks that hash before fetching and
 * comparing the full bytes from both sides. onTransact serves remote callers either the bytes
 * (code 1) or the hash (code 2).
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends BinderStub implements IInterface {
    public final int cachedHash;

    public CertificateData(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData", (byte) 2);
        // Any array that is not exactly 25 bytes long fails here, before the hash is stored.
        TrackingHelpers.checkArgument(bytes.length == 25);
        this.cachedHash = Arrays.hashCode(bytes);
    }

    public static byte[] latin1Bytes(String text) {
        try {
            // This encodes one byte per character. Every Java runtime must support ISO-8859-1, so
            // the catch should not be reached.
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean isCertData = other instanceof CertificateData;
        try {
            // keeps the RemoteException handler reachable
            if (false) {
                throw (RemoteException) null;
            }
            if (isCertData) {
                CertificateData cert = (CertificateData) other;
                // Unequal hashes rule out a match without fetching any bytes, but equal hashes
                // still need the full byte comparison because hashes can collide.
                if (cert.cachedHash == this.cachedHash) {
                    byte[] otherBytes = cert.getCertificateBytes();
                    byte[] unwrapped = (byte[]) new BinderWrapper(otherBytes).wrapped;
                    return Arrays.equals(this.getCertificateBytes(), unwrapped);
                }
            }
            return false;
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }

            reply.writeNoException();
            reply.writeInt(this.cachedHash);
            return true;
        }

        // The bytes travel as a strong binder that wraps the array rather than as a raw byte
        // array, and no-exception is written first, as the reply protocol expects.
        byte[] bytes = this.getCertificateBytes();
        BinderWrapper wrapper = new BinderWrapper(bytes);
        reply.writeNoException();
        int marker = ParcelUtils.marker;
        reply.writeStrongBinder(wrapper);
        return true;
    }

    public abstract byte[] getCertificateBytes();
}
