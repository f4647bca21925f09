package unnamed;

import java.io.File;

/**
 * An open connection to a data store's file: the file, the coordinator that serializes access to
 * it, and the action run when the connection closes (it releases the file).
 */
public final class FileStorage {
    public final File file;
    public final ProcessCoordinator coordinator;
    public final Task onClose;

    public FileStorage(File file, ProcessCoordinator coordinator, Task onClose) {
        this.file = file;
        this.coordinator = coordinator;
        this.onClose = onClose;
    }

    /** Closes the connection; the file may then be opened by another data store. */
    public final void close() {
        onClose.call();
    }
}
