/*
 * Encodes bytes as Base64-style text using a caller-supplied 64-character alphabet and '='
 * padding. It emits full three-byte groups itself and leaves a one- or two-byte remainder to the
 * inherited encodeTail.
 */
package unnamed;

import java.io.IOException;

public final class CustomBase64Encoder extends Base64Encoder {
    public CustomBase64Encoder(String name, String chars) {
        super(new EncodingAlphabet(name, chars.toCharArray()), '=');
        if (chars.length() != 64) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final void encodeChunks(StringBuilder target, byte[] bytes, int len) throws IOException {
        int length = bytes.length;
        int pos = 0;
        IndexChecks.checkRange(0, len, length);

        // three input bytes become four output characters
        for (int remaining = len; remaining >= 3; remaining -= 3) {
            int high = bytes[pos] & 0xff;
            // Packs three bytes into 24 bits. For 0x4D 0x61 0x6E the chunk is 0x4D616E, which
            // gives the alphabet indices 19, 22, 5 and 46.
            int chunk = (bytes[pos + 1] & 0xff) << 8 | high << 16 | bytes[pos + 2] & 0xff;
            EncodingAlphabet alphabet = this.alphabet;
            char[] chars = alphabet.chars;
            ((Appendable) target).append(chars[chunk >>> 18]);
            ((Appendable) target).append(chars[chunk >>> 12 & 0x3f]);
            ((Appendable) target).append(chars[chunk >>> 6 & 0x3f]);
            ((Appendable) target).append(chars[chunk & 0x3f]);
            pos += 3;
        }

        if (pos < len) {
            this.encodeTail(target, bytes, pos, len - pos);
        }
    }
}
