/*
 * Supplies parts of a file-backed data store, chosen by kind. Kind 0 reads the coordinator from
 * the store's lazily held FileStorage, and any other kind builds that FileStorage. Building
 * resolves the registry's file to its canonical form and claims its path in the shared active-file
 * set under the registry lock. It then wraps the file with a coordinator made by the registry's
 * serializer.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public final class FileDataStoreProvider extends kotlin.jvm.internal.Lambda implements Task {
    public final byte kind;
    public final DataStoreCore store;

    public FileDataStoreProvider(DataStoreCore holder, byte b) {
        super(0);
        this.kind = b;
        this.store = holder;
    }

    
    
    @Override
    public final Object call() {
        switch (this.kind) {
            

            case 0 : {
                return ((FileStorage) store.lazyStorage.getValue()).coordinator;
            }
            default: {
                DataStoreRegistry dataStoreRegistry = store.registry;
                File canonicalFile;
                try {
                    // The canonical form makes different spellings of one path map to a single
                    // entry in the active-file set.
                    canonicalFile = ((File) dataStoreRegistry.storage.call()).getCanonicalFile();
                } catch (IOException e) {
                    // Rethrows the IOException unchanged even though call declares no checked
                    // exceptions.
                    throw FileDataStoreProvider.<RuntimeException>sneakyThrow(e);
                }
                // The check and the add run under one lock, so two threads cannot both claim the
                // same path.
                synchronized (DataStoreRegistry.lock) {
                    String absolutePath = canonicalFile.getAbsolutePath();
                    Set activeFiles = DataStoreRegistry.activeFiles;
                    // A second store on a path that is already claimed fails here instead of
                    // sharing the file.
                    if (activeFiles.contains(absolutePath)) {
                        throw new IllegalStateException(("There are multiple DataStores active for the same file: " + absolutePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                    }
                    absolutePath.getClass();
                    activeFiles.add(absolutePath);
                }
                // The new storage gets the canonical file, a coordinator the serializer builds for
                // that file, and a kind-0 supplier for the same file.
                return new FileStorage(canonicalFile, (ProcessCoordinator) dataStoreRegistry.serializer.invoke(canonicalFile), new DataStoreSupplier(canonicalFile, (byte) 0));
            }
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
