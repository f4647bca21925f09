/*
 * Looks up one preference key in the current data snapshot of the holder's store, and is run later
 * as a Task.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Reads one value of the DataStoreHolder's store, or fallback when it has none.
 */
public final class ReadBlock implements Task {
    public final DataStoreHolder holder;
    public final PrefKey key;
    public final Object fallback;
    public final Continuation completion;

    public ReadBlock(DataStoreHolder holder, PrefKey key, Object fallback, Continuation completion) {
        this.holder = holder;
        this.key = key;
        this.fallback = fallback;
        this.completion = completion;
    }

    @Override
    public final Object call() {
        // Looks the value up by the key's name in the values map of the store's data.
        Object value = StoreImpl.of(this.holder.dataStore).data().values.get(this.key.name);
        // When get returns null, call returns fallback instead.
        return value != null ? value : this.fallback;
    }
}
