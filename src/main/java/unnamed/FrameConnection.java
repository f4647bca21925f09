package unnamed;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A multiplexed HTTP connection: its frame writer and the streams with requests still pending.
 */
public abstract class FrameConnection {
    public final FrameWriter writer;
    public final Set pendingRequests = new LinkedHashSet();

    public FrameConnection(FrameWriter writer) {
        this.writer = writer;
    }

    /** Closes the connection after a failure, with the error codes for it and its streams. */
    public abstract void fail(int connectionCode, int streamCode, IOException cause);
}
