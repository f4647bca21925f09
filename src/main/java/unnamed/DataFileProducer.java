/*
 * Supplies the file of a preferences data store under the app's files directory, built from the
 * delegate's name; kind is stored, but get does not read it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The file of a named preferences data store: files/datastore/NAME.preferences_pb.
 */
public final class DataFileProducer implements FileProvider {
    public final Context context;
    public final DataStoreDelegate delegate;
    public final byte kind;

    public DataFileProducer(Context context, DataStoreDelegate delegate, byte kind) {
        this.context = context;
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Returns a new File each call; nothing here creates the datastore directory.
        return new File(this.context.getApplicationContext().getFilesDir(), "datastore/" + this.delegate.name + ".preferences_pb");
    }
}
