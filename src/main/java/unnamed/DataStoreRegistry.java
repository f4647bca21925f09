/*
 * Holds one data store's file supplier and the coordinator factory, plus a process-wide set of
 * active file paths that the shared lock guards.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class DataStoreRegistry {
    public static final LinkedHashSet activeFiles = new LinkedHashSet();
    public static final Object lock = new Object();
    public final Callback serializer;
    public final DataStoreSupplier storage;

    public DataStoreRegistry(DataStoreSupplier dataStoreSupplier) {
        CoordinatorFactory serializer = CoordinatorFactory.INSTANCE;
        this.serializer = serializer;
        this.storage = dataStoreSupplier;
    }
}
