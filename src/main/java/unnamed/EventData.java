package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database as handed to database callbacks.
 */
public final class EventData {
    public final SQLiteDatabase database;

    public EventData(SQLiteDatabase database) {
        this.database = database;
    }
}
