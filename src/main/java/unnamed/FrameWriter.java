package unnamed;

import java.io.IOException;

/**
 * Writes the frames of a multiplexed HTTP connection.
 */
public interface FrameWriter {
    /** Sends a ping with two payload words; ack marks a reply. */
    void sendFrame(int payload1, int payload2, boolean ack) throws IOException;

    /** Resets a stream with an error code. */
    void sendError(int streamId, int errorCode) throws IOException;
}
