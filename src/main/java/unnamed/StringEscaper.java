/*
 * Keeps a byte buffer that is written at its end and read from its start. Text is always encoded
 * as UTF-8 before it is stored. The start field marks how far reads have gone, and size counts the
 * bytes not yet read. Writes never move start, so bytes that have been read stay in the underlying
 * stream. For example, writeUtf8("hé") stores 3 bytes and makes size 3, then readByteArray(1)
 * returns 'h', sets start to 1 and leaves size at 2.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/** A growable byte buffer: bytes and UTF-8 text are written to its end and read from its start. */
public final class StringEscaper {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Offset of the first unread byte in the underlying stream; only reads advance it.
     */
    private int start;
    /**
     * Count of bytes written but not yet read; every write adds to it and every read takes from
     * it.
     */
    public long size;

    public StringEscaper writeByte(int value) {
        bytes.write(value);
        size++;
        return this;
    }

    public StringEscaper writeUtf8(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        bytes.write(data, 0, data.length);
        size += data.length;
        return this;
    }

    /** Writes text's characters from begin to end. */
    public StringEscaper writeRange(int begin, int end, String text) {
        return writeUtf8(text.substring(begin, end));
    }

    public StringEscaper writeCodePoint(int codePoint) {
        // Character.toChars yields a surrogate pair for a code point above U+FFFF, so that code
        // point is stored as 4 UTF-8 bytes.
        return writeUtf8(new String(Character.toChars(codePoint)));
    }

    public byte[] readByteArray(long count) throws EOFException {
        // Asking for more bytes than are unread fails before anything is copied or consumed.
        if (count > size) {
            throw new EOFException();
        }
        byte[] all = bytes.toByteArray();
        byte[] out = new byte[(int) count];
        // The copy begins at start, so bytes already read are skipped even though they are still
        // in the stream.
        System.arraycopy(all, start, out, 0, (int) count);
        start += (int) count;
        size -= count;
        return out;
    }

    public String readString() {
        try {
            // Reads exactly size bytes, which the check in readByteArray always allows, so the
            // AssertionError path cannot be reached.
            return new String(readByteArray(size), StandardCharsets.UTF_8);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }
}
