package unnamed;

import java.io.IOException;

/**
 * Base-64 encoder: full 3-byte chunks are encoded by subclasses, a short tail of 1 or 2 bytes here,
 * padded with the padding character.
 */
public abstract class Base64Encoder {
    public final EncodingAlphabet alphabet;
    public final Character paddingChar;

    public Base64Encoder(EncodingAlphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    public abstract void encodeChunks(StringBuilder target, byte[] bytes, int len) throws IOException;

    /** Encodes the last len (1 or 2) bytes from pos, then pads to 4 characters. */
    public final void encodeTail(StringBuilder target, byte[] bytes, int pos, int len) {
        long bits = 0;
        for (int i = 0; i < len; i++) {
            bits = (bits << 8) | (bytes[pos + i] & 0xff);
        }
        int bitCount = len * 8;
        bits <<= 24 - bitCount;
        int written = 0;
        for (int shift = 18; written * 6 < bitCount; shift -= 6) {
            target.append(alphabet.chars[(int) (bits >>> shift) & 0x3f]);
            written++;
        }
        if (paddingChar != null) {
            for (; written < 4; written++) {
                target.append(paddingChar.charValue());
            }
        }
    }
}
