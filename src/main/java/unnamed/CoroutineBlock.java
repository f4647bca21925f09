package unnamed;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Data store blocks. Kind 5 (a Callback) runs the migrations in first over the data read; kind 8
 * (a Task) updates the store of the DataStoreHolder first with the Callback second.
 */
public final class CoroutineBlock implements Task, Callback {
    public final Object first;
    public final Object second;
    public final Continuation completion;
    public final byte kind;

    public CoroutineBlock(Object first, Continuation completion, byte kind) {
        this(first, null, completion, kind);
    }

    public CoroutineBlock(Object first, Object second, Continuation completion, byte kind) {
        this.first = first;
        this.second = second;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object data) {
        Object result = data;
        for (Object migration : (List) this.first) {
            result = ((Callback) migration).invoke(result);
        }
        return result;
    }

    @Override
    public final Object call() {
        return StoreImpl.of(((DataStoreHolder) this.first).dataStore).edit((Callback) this.second);
    }
}
