/*
 * Converts between Java strings and UTF-8 bytes in a slice of a byte array, and the mode byte
 * picks one of two implementations for both directions. Mode 0 decodes and encodes by hand with
 * direct array indexing. Any other mode decodes through the UTF-8 charset and checks the result,
 * and encodes by writing each byte through ByteArrayAccess.putByte. Both decoders throw
 * DecodeException on malformed input instead of inserting replacement characters. Both encoders
 * return the index just past the last byte written. They throw EncodeException for an unpaired
 * surrogate and ArrayIndexOutOfBoundsException when the bytes do not fit.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class Utf8Codec extends AppUtils {
    // 0: array-indexed coding; otherwise charset decoding and raw byte writes.
    public final byte mode;

    public Utf8Codec(byte mode) {
        this.mode = mode;
    }

    @Override
    public final String decodeString(byte[] bytes, int index, int size) throws DecodeException {
        switch (this.mode) {
            case 0: {
                // OR-ing the three values gives a negative result exactly when one of them is
                // negative; for a length of 10, index 8 and size 4, the space left is -2 and the
                // call throws.
                if ((index | size | ((bytes.length - index) - size)) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
                }
                int limit = index + size;
                // size chars always suffice, because every byte gives at most one char and a
                // four-byte sequence gives two.
                char[] chars = new char[size];
                int count = 0;
                // ASCII prefix
                while (index < limit) {
                    byte b = bytes[index];
                    if (b < 0) {
                        break;
                    }
                    index++;
                    chars[count] = (char) b;
                    count++;
                }
                while (index < limit) {
                    int next = index + 1;
                    byte b = bytes[index];
                    // An ASCII byte starts an inner run that copies the ASCII bytes after it
                    // without going back through the multi-byte tests.
                    if (b >= 0) {
                        int pos = count + 1;
                        chars[count] = (char) b;
                        while (next < limit) {
                            byte ascii = bytes[next];
                            if (ascii < 0) {
                                break;
                            }
                            next++;
                            chars[pos] = (char) ascii;
                            pos++;
                        }
                        count = pos;
                        index = next;
                        continue;
                    }
                    // Signed bytes below -32 are 0x80 through 0xDF; the -62 bound rejects stray
                    // continuation bytes and the overlong leads 0xC0 and 0xC1.
                    if (b < -32) {
                        // two-byte sequence
                        if (next >= limit) {
                            throw DecodeException.invalidUtf8();
                        }
                        index += 2;
                        byte b1 = bytes[next];
                        int pos = count + 1;
                        if (b < -62 || TrackingHelpers.isNotContinuationByte(b1)) {
                            throw DecodeException.invalidUtf8();
                        }
                        // Example: 0xC3 0xA9 gives (0xA9 & 63) | (3 << 6) = 41 | 192 = 233, the
                        // char é.
                        chars[count] = (char) ((b1 & 63) | ((b & 31) << 6));
                        count = pos;
                        continue;
                    }
                    if (b < -16) {
                        // three-byte sequence
                        if (next >= limit - 1) {
                            throw DecodeException.invalidUtf8();
                        }
                        int third = index + 2;
                        byte b1 = bytes[next];
                        index += 3;
                        byte b2 = bytes[third];
                        int pos = count + 1;
                        // 0xE0 with a second byte below 0xA0 would be an overlong form, and 0xED
                        // with a second byte of 0xA0 or more would encode a surrogate, so both are
                        // rejected.
                        if (TrackingHelpers.isNotContinuationByte(b1) || (b == -32 && b1 < -96) || (b == -19 && b1 >= -96) || TrackingHelpers.isNotContinuationByte(b2)) {
                            throw DecodeException.invalidUtf8();
                        }
                        chars[count] = (char) (((b1 & 63) << 6) | ((b & 15) << 12) | (b2 & 63));
                        count = pos;
                        continue;
                    }
                    // four-byte sequence, stored as a surrogate pair
                    if (next >= limit - 2) {
                        throw DecodeException.invalidUtf8();
                    }
                    byte b1 = bytes[next];
                    int fourth = index + 3;
                    byte b2 = bytes[index + 2];
                    index += 4;
                    byte b3 = bytes[fourth];
                    int low = count + 1;
                    // The combined shift test rejects lead bytes above 0xF4, and second bytes that
                    // would give an overlong form or a code point past U+10FFFF.
                    if (TrackingHelpers.isNotContinuationByte(b1) || (((b1 + 112) + (b << 28)) >> 30) != 0 || TrackingHelpers.isNotContinuationByte(b2) || TrackingHelpers.isNotContinuationByte(b3)) {
                        throw DecodeException.invalidUtf8();
                    }
                    int codePoint = ((b1 & 63) << 12) | ((b & 7) << 18) | ((b2 & 63) << 6) | (b3 & 63);
                    // Example: U+1F600 gives (0x1F600 >>> 10) + 55232 = 0xD83D and (0x1F600 &
                    // 1023) + 56320 = 0xDE00.
                    chars[count] = (char) ((codePoint >>> 10) + 55232);
                    chars[low] = (char) ((codePoint & 1023) + 56320);
                    count += 2;
                }
                // count falls below size whenever multi-byte sequences were read.
                return new String(chars, 0, count);
            }
            default: {
                Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                String decoded = new String(bytes, index, size, charset);
                // With no U+FFFD in the result, nothing was replaced, so the decoded string is
                // returned directly.
                if (decoded.indexOf(65533) < 0) {
                    return decoded;
                }
                // A U+FFFD passes only if re-encoding reproduces the input bytes, which means the
                // character really was in the input; otherwise malformed bytes were replaced and
                // the call fails.
                if (Arrays.equals(decoded.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                    return decoded;
                }
                throw DecodeException.invalidUtf8();
            }
        }
    }

    @Override
    public final int encodeString(String str, byte[] bytes, int offset, int size) {
        switch (this.mode) {
            case 0: {
                int length = str.length();
                int limit = size + offset;
                int pos;
                // ASCII prefix
                for (pos = 0; pos < length; pos++) {
                    int target = pos + offset;
                    // The prefix also stops at the buffer limit; the general loop then finds no
                    // room for the next char and throws ArrayIndexOutOfBoundsException.
                    if (target >= limit) {
                        break;
                    }
                    char c = str.charAt(pos);
                    if (c >= 128) {
                        break;
                    }
                    bytes[target] = (byte) c;
                }
                int out;
                if (pos == length) {
                    // Every char was ASCII and fit, so one byte was written per char.
                    out = offset + length;
                } else {
                    out = offset + pos;
                    for (; pos < length; pos++) {
                        char c = str.charAt(pos);
                        if (c < 128 && out < limit) {
                            bytes[out] = (byte) c;
                            out++;
                        } else if (c < 2048 && out <= limit - 2) {
                            int second = out + 1;
                            // 960 | (c >>> 6) sets the 110 lead bits once cast to a byte, so é
                            // (233) is written as 0xC3 then 0xA9.
                            bytes[out] = (byte) ((c >>> 6) | 960);
                            out += 2;
                            bytes[second] = (byte) ((c & 63) | 128);
                        } else {
                            // Surrogates, and chars needing three bytes when fewer than three
                            // remain, go here; other chars fall through to the three-byte write
                            // below.
                            if ((c >= 55296 && 57343 >= c) || out > limit - 3) {
                                if (out <= limit - 4) {
                                    int next = pos + 1;
                                    if (next != str.length()) {
                                        char low = str.charAt(next);
                                        // A valid high and low pair becomes one four-byte
                                        // sequence; pos moves to the low surrogate so the loop
                                        // step passes over it.
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            bytes[out] = (byte) ((codePoint >>> 18) | 240);
                                            bytes[out + 1] = (byte) (((codePoint >>> 12) & 63) | 128);
                                            int last = out + 3;
                                            bytes[out + 2] = (byte) (((codePoint >>> 6) & 63) | 128);
                                            out += 4;
                                            bytes[last] = (byte) ((codePoint & 63) | 128);
                                            pos = next;
                                            continue;
                                        }
                                        pos = next;
                                    }
                                    throw new EncodeException(--pos, length);
                                }
                                // An unpaired surrogate is an encoding error; anything else that
                                // reaches here lacked buffer room, including a valid pair with
                                // fewer than four bytes left.
                                if (55296 <= c && c <= 57343) {
                                    int next = pos + 1;
                                    if (next == str.length() || !Character.isSurrogatePair(c, str.charAt(next))) {
                                        throw new EncodeException(pos, length);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + out);
                            }
                            // 480 | (c >>> 12) gives the 1110 lead bits, so € (U+20AC) is written
                            // as 0xE2 0x82 0xAC.
                            bytes[out] = (byte) ((c >>> 12) | 480);
                            int last = out + 2;
                            bytes[out + 1] = (byte) (((c >>> 6) & 63) | 128);
                            out += 3;
                            bytes[last] = (byte) ((c & 63) | 128);
                        }
                    }
                }
                return out;
            }
            default: {
                // Positions are kept as longs because each byte goes through
                // ByteArrayAccess.putByte with a long index.
                long position = offset;
                long limit = size + position;
                int length = str.length();
                // Fails early if the string has more chars than size bytes, since every char needs
                // at least one byte, or if offset plus size runs past the array.
                if (length <= size && bytes.length - size >= offset) {
                    int pos = 0;
                    // ASCII prefix
                    while (pos < length) {
                        char c = str.charAt(pos);
                        if (c >= 128) {
                            break;
                        }
                        // No limit check is needed here, because length <= size already guarantees
                        // that one byte per char fits.
                        ByteArrayAccess.putByte(bytes, position, (byte) c);
                        pos++;
                        position++;
                    }
                    if (pos != length) {
                        for (; pos < length; pos++) {
                            char c = str.charAt(pos);
                            if (c < 128 && position < limit) {
                                ByteArrayAccess.putByte(bytes, position, (byte) c);
                                position++;
                            } else if (c < 2048 && position <= limit - 2) {
                                long second = position + 1;
                                ByteArrayAccess.putByte(bytes, position, (byte) ((c >>> 6) | 960));
                                position += 2;
                                ByteArrayAccess.putByte(bytes, second, (byte) ((c & 63) | 128));
                            } else {
                                // Same split as the array-indexed path: surrogate pairs with room
                                // for four bytes, then unpaired surrogates, then lack of room.
                                if ((c >= 55296 && 57343 >= c) || position > limit - 3) {
                                    int start = pos;
                                    if (position <= limit - 4) {
                                        pos = start + 1;
                                        if (pos != length) {
                                            char low = str.charAt(pos);
                                            if (Character.isSurrogatePair(c, low)) {
                                                int codePoint = Character.toCodePoint(c, low);
                                                ByteArrayAccess.putByte(bytes, position, (byte) ((codePoint >>> 18) | 240));
                                                ByteArrayAccess.putByte(bytes, position + 1, (byte) (((codePoint >>> 12) & 63) | 128));
                                                long last = position + 3;
                                                ByteArrayAccess.putByte(bytes, position + 2, (byte) (((codePoint >>> 6) & 63) | 128));
                                                position += 4;
                                                ByteArrayAccess.putByte(bytes, last, (byte) ((codePoint & 63) | 128));
                                                continue;
                                            }
                                        } else {
                                            pos = start;
                                        }
                                        throw new EncodeException(--pos, length);
                                    }
                                    if (55296 <= c && c <= 57343) {
                                        int next = start + 1;
                                        if (next == length || !Character.isSurrogatePair(c, str.charAt(next))) {
                                            throw new EncodeException(start, length);
                                        }
                                    }
                                    throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
                                }
                                ByteArrayAccess.putByte(bytes, position, (byte) ((c >>> 12) | 480));
                                long last = position + 2;
                                ByteArrayAccess.putByte(bytes, position + 1, (byte) (((c >>> 6) & 63) | 128));
                                position += 3;
                                ByteArrayAccess.putByte(bytes, last, (byte) ((c & 63) | 128));
                            }
                        }
                    }
                    // The absolute position past the last byte, cast back to int.
                    return (int) position;
                }
                // Fails before anything is written, naming the last char and the end of the
                // allowed range.
                char lastChar = str.charAt(length - 1);
                StringBuilder sb = new StringBuilder(37);
                sb.append("Failed writing ");
                sb.append(lastChar);
                sb.append(" at index ");
                sb.append(offset + size);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
        }
    }
}
