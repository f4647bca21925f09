package unnamed;

import java.io.Closeable;

/**
 * A dispatcher that owns its threads and must be closed to free them.
 */
public abstract class CloseableDispatcher extends BaseObject implements Closeable {
    @Override
    public abstract void close();
}
