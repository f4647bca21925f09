package unnamed;

import java.io.Closeable;

/** A stream of bytes that can be read into a buffer. */
public interface Source extends Closeable {
    /** Reads at most {@code byteCount} bytes into {@code sink}. */
    long read(DataBuffer sink, long byteCount);
    /** Returns this source's timeout. */
    TimeoutPolicy timeout();
}
