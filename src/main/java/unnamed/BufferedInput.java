package unnamed;

import java.io.EOFException;

/**
 * A buffered byte source that can read text lines.
 */
public interface BufferedInput {
    /** Reads one line without its terminator; fails if none ends within limit bytes. */
    String readLineStrict(long limit) throws EOFException;
}
