package unnamed;

import java.io.File;

/**
 * Coordinates access to one data file; this one serves a single process, so the lock is local.
 */
public final class ProcessCoordinator {
    public final File file;
    public final Object lock = new Object();

    public ProcessCoordinator(File file) {
        this.file = file;
    }
}
