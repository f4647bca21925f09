/*
 * Builds a DataStore for the given name and keeps it in dataStore. The constructor assembles a
 * serializer lambda, a migrations lambda and an IO-dispatched scope, then hands them to a
 * DataStoreDelegate. If the delegate has no instance yet, the store is created inside the
 * delegate's lock. update and readValue turn store access into blocking calls by running coroutine
 * blocks through runBlocking, so each blocks the calling thread until its block finishes.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreHolder {
    /**
     * Property metadata naming the dataStore getter. The constructor reads only element 0 of it.
     */
    public static final kotlin.reflect.KProperty[] properties = {new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.CallableReference.NO_RECEIVER, DataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)};
    public final String name;
    public final UiFactory dataStore;
    public final ThreadLocal threadLocal;

    public DataStoreHolder(Context context, String str) {
        context.getClass();
        this.name = str;
        this.threadLocal = new ThreadLocal();
        StoreLambda serializerLambda = new StoreLambda(this, (byte) 0);
        UiFactory serializer = new UiFactory(serializerLambda, (byte) 10);
        StoreLambda migrations = new StoreLambda(this, (byte) 1);
        BaseObject dispatcher = IoDispatcher.INSTANCE;
        final IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        final SupervisorTask supervisor = new SupervisorTask(null);
        ioDispatcher.getClass();
        final TaskScope scope = new ContextScope(ioDispatcher, supervisor);
        final DataStoreDelegate delegate = new DataStoreDelegate(str, serializer, migrations, scope);
        final kotlin.reflect.KProperty property = properties[0];
        property.getClass();
        UiFactory store = delegate.instance;
        // Create the shared store once, under the delegate's lock
        if (store == null) {
            // The instance is checked again inside the lock, so a second thread that waited on the
            // lock reuses the store instead of building another.
            synchronized (delegate.lock) {
                if (delegate.instance == null) {
                    // The migrations lambda and the file producer get the application context, not
                    // the passed one, so the store does not keep the passed context alive.
                    final Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    // Produces the migration list, which is wrapped into a single CoroutineBlock
                    // and handed to StoreImpl as a one-element list.
                    List list = (List) migrations.invoke(applicationContext);
                    DataFileProducer producer = new DataFileProducer(applicationContext, delegate, (byte) 0);
                    DataStoreRegistry fileAccess = new DataStoreRegistry(new DataStoreSupplier(producer, (byte) 3));
                    CoroutineBlock migrationBlock = new CoroutineBlock(list, null, (byte) 5);
                    StoreImpl storeImpl = new StoreImpl(fileAccess, RuntimeChecks.singletonList(migrationBlock), serializer, scope);
                    UiFactory wrapped = new UiFactory(storeImpl, (byte) 9);
                    delegate.instance = new UiFactory(wrapped, (byte) 9);
                }
                store = delegate.instance;
                store.getClass();
            }
        }
        this.dataStore = store;
    }

    public final void update (Callback consumer) {
        CoroutineBlock block = new CoroutineBlock(this, consumer, null, (byte) 8);
        // The result is not used. The call returns only after the consumer's update block has run
        // on the store.
        StoreResult result = (StoreResult) Blocking.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
    }

    public final Object readValue (PrefKey ref, Long fb) {
        ref.getClass();
        ReadBlock readBlock = new ReadBlock(this, ref, fb, null);
        // Returns whatever the read block yields for the key, with fb passed along as the
        // fallback.
        return Blocking.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, readBlock);
    }
}
