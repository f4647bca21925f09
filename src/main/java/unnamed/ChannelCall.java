package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A call that sends its results into an output queue over a connection made on first use.
 */
public final class ChannelCall {
    public final Queue output = new ConcurrentLinkedQueue();
    public final LazyValue connection;

    public ChannelCall(LazyValue connection) {
        this.connection = connection;
    }
}
