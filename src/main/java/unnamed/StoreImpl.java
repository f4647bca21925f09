package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * A preferences data store on one file: the values are read on first use (through the
 * corruption handler when the file can't be read, then through the init tasks, the migrations),
 * kept, and written back on each change, under the file's coordinator lock.
 */
public final class StoreImpl {
    public final DataStoreCore core;
    public final List initTasks;
    public final UiFactory corruptionHandler;
    public final TaskScope scope;
    public final LazyValue coordinator;
    private StoreResult current;

    public StoreImpl(DataStoreRegistry storage, List initTasks, UiFactory corruptionHandler, TaskScope scope) {
        this.core = new DataStoreCore(storage);
        this.initTasks = initTasks;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
        this.coordinator = new LazyValue(new FileDataStoreProvider(this.core, (byte) 0));
    }

    /** The store inside the wrappers (UiFactory kind 9) that DataStoreHolder keeps. */
    public static StoreImpl of(Object store) {
        Object inner = store;
        while (inner instanceof UiFactory) {
            inner = ((UiFactory) inner).owner;
        }
        return (StoreImpl) inner;
    }

    private Object lock() {
        return ((ProcessCoordinator) this.coordinator.getValue()).lock;
    }

    private File file() {
        return ((FileStorage) this.core.lazyStorage.getValue()).file;
    }

    /** The current values. */
    public final StoreResult data() {
        synchronized (lock()) {
            if (this.current == null) {
                File file = file();
                StoreResult read;
                StoreResult data;
                try {
                    read = StoreResult.readFrom(file);
                    data = read;
                } catch (IOException e) {
                    // An unreadable file is replaced by what the corruption handler makes.
                    read = null;
                    data = (StoreResult) ((Callback) this.corruptionHandler.owner).invoke(e);
                }
                for (Object task : this.initTasks) {
                    data = (StoreResult) ((Callback) task).invoke(data);
                }
                if (read == null || !data.values.equals(read.values)) {
                    write(file, data);
                }
                this.current = data;
            }
            return this.current;
        }
    }

    /** Lets consumer change a copy of the values, writes the copy if it differs, and returns it. */
    public final StoreResult edit(Callback consumer) {
        synchronized (lock()) {
            StoreResult next = data().copy();
            consumer.invoke(next);
            if (!next.values.equals(this.current.values)) {
                write(file(), next);
                this.current = next;
            }
            return next;
        }
    }

    private static void write(File file, StoreResult data) {
        try {
            data.writeTo(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
