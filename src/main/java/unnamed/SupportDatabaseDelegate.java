/*
 * Adapts the framework SQLiteOpenHelper to a DatabaseCallback. The framework calls onCreate,
 * onUpgrade and onOpen, and each of these is forwarded to the callback with the raw database
 * wrapped in a new EventData. getDatabase opens the database the same way and wraps it for its
 * caller.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The framework open helper behind a DatabaseOpenHelper; hands the callback's hooks the database
 * wrapped as EventData.
 */
public final class SupportDatabaseDelegate extends SQLiteOpenHelper {
    public final DatabaseCallback callback;

    public SupportDatabaseDelegate(Context context, String path, DatabaseCallback callback) {
        // The schema version comes from the callback, and the framework compares it with the
        // stored version to choose between onCreate and onUpgrade. A null factory selects the
        // default cursor factory.
        super(context, path, null, callback.version);
        this.callback = callback;
    }

    public final EventData getDatabase(boolean writable) {
        // Each call builds a fresh EventData around the database that getWritableDatabase or
        // getReadableDatabase returns.
        return new EventData(writable ? getWritableDatabase() : getReadableDatabase());
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        callback.onCreate(new EventData(db));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new EventData(db), oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        callback.onOpen(new EventData(db));
    }
}
