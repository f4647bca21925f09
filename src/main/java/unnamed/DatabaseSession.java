/*
 * Passes transaction calls to one SQLite connection; callers begin, mark the transaction
 * successful, then end it, and ending without the mark rolls it back.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** The work database: its SQLite connection and transactions. */
public class DatabaseSession {
    public final SQLiteDatabase db;

    public DatabaseSession(SQLiteDatabase db) {
        this.db = db;
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
