package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads the frames of a multiplexed connection and hands each to the reader task.
 */
public interface FrameReader extends Closeable {
    /** Reads one frame; false at the end of input. requireSettings: the first frame must be SETTINGS. */
    boolean nextFrame(boolean requireSettings, ReaderTask handler) throws IOException;
}
