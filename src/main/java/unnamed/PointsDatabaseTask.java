/*
 * Background task over the points table of the queue database, with the job chosen by the type
 * byte: 0 returns the row count, and any other value wipes the table and the app's "whereareyou"
 * preferences. Both paths open the database through AppDatabases.controller with the stored
 * context.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.whereareyou.MainActivity;

public final class PointsDatabaseTask implements Task {
    public PointsDatabaseTask(Context context, byte type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object call() {
        // Type and context are fixed at construction, so one instance always performs the same
        // job.
        byte taskType = this.type;
        Context dbContext = this.context;

        if (taskType != 0) {
            // Any other type: clear the points table and the app preferences
            int idleFlag = MainActivity.INITIAL_STATE;
            Object stateLock = TrackingHelpers.stateLock;
            // The delete holds TrackingHelpers.stateLock, so it cannot interleave with other code
            // that synchronizes on that lock.
            synchronized (stateLock) {
                SharingController dbHelper = AppDatabases.controller;
                SQLiteOpenHelper sqliteHelper = dbHelper.getQueueDatabase(dbContext);

                try {
                    SQLiteDatabase writableDb = sqliteHelper.getWritableDatabase();
                    String tableName = "points";
                    // A null where clause and null args delete every row; a SQLiteException is
                    // swallowed so the preference clear below still runs.
                    writableDb.delete(tableName, null, null);
                } catch (SQLiteException e) {
                }
            }
            Context appContext = dbContext.getApplicationContext();

            String PREFS_NAME = "whereareyou";
            int MODE_PRIVATE = 0;
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            // apply writes asynchronously, so the cleared preferences may reach disk after the
            // task returns.
            editor.apply();
            return Unit.INSTANCE;
        } else {
            // Type 0: count the rows in the points table
            int idleFlag = MainActivity.INITIAL_STATE;
            SharingController dbHelper = AppDatabases.controller;
            SQLiteOpenHelper sqliteHelper = dbHelper.getQueueDatabase(dbContext);

            Number result;
            try {
                SQLiteDatabase readDb = sqliteHelper.getReadableDatabase();
                String tableName = "points";
                // The count is returned boxed as a Long; if the database cannot be opened or
                // queried, the count is reported as 0.
                result = DatabaseUtils.queryNumEntries(readDb, tableName);
                return result.longValue();
            } catch (SQLiteException ex) {
                result = 0L;
                return result.longValue();
            }
        }
    }

    public final byte type;
    public final Context context;
}
