package unnamed;

import java.io.IOException;

/**
 * Closes a multiplexed connection with error codes for it and its streams.
 */
public interface ConnectionHandle {
    void close(int connectionCode, int streamCode, IOException cause);
}
