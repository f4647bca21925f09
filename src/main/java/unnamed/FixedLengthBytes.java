package unnamed;

import java.util.Arrays;

/**
 * Certificate data backed by a full byte array; the base class is given only its first 25
 * bytes.
 */
public final class FixedLengthBytes extends CertificateData {

    public final byte[] bytes;

    public FixedLengthBytes(byte[] bytes) {
        // copyOfRange pads with zeros when bytes has fewer than 25 entries. The full array is kept
        // without a copy.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return bytes;
    }
}
