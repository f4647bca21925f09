/*
 * Holds location fixes in SQLite until they are uploaded. insertFix appends a row, oldestPoints
 * reads a batch in id order, and deleteUpTo removes that batch by its highest id after sending.
 * AUTOINCREMENT ids only grow, so a fix inserted after a batch was read gets a larger id and
 * survives the delete.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.whereareyou.TrackingService;

import java.util.ArrayList;
import java.util.List;

/**
 * queue.db: the fixes waiting for upload, one row per fix in table "points" (the columns of
 * QueuedPoint). Opened once through controller.getQueueDatabase(context).
 */
public final class AppDatabases extends SQLiteOpenHelper {
    /**
     * Volatile, so an instance written by one thread is fully visible to other threads that read
     * it.
     */
    public static volatile AppDatabases instance;
    public static final SharingController controller = TrackingService.controller;

    public AppDatabases(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // battery has no NOT NULL, so an unknown level is stored as NULL.
        db.execSQL("CREATE TABLE points (id INTEGER PRIMARY KEY AUTOINCREMENT, lat REAL NOT NULL, lng REAL NOT NULL, "
                + "accuracy REAL NOT NULL, battery INTEGER, recorded_at INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final long insertFix(double lat, double lng, int accuracy, Integer battery, long recordedAt) {
        ContentValues values = new ContentValues();
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("accuracy", accuracy);
        values.put("battery", battery);
        values.put("recorded_at", recordedAt);
        // Returns the new row id, or -1 when the insert fails, because SQLiteDatabase.insert
        // catches the SQL error.
        return getWritableDatabase().insert("points", null, values);
    }

    /** The oldest points first, at most limit of them. */
    public final List<QueuedPoint> oldestPoints(int limit) {
        ArrayList<QueuedPoint> points = new ArrayList<>();
        // Sorting by id with the limit as LIMIT yields the oldest rows: with 120 rows and limit
        // 50, ids 1 to 50 come back.
        Cursor cursor = getReadableDatabase().query("points", new String[]{"id", "lat", "lng", "accuracy", "battery", "recorded_at"},
                null, null, null, null, "id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                points.add(new QueuedPoint(cursor.getLong(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3),
                        cursor.isNull(4) ? null : cursor.getInt(4), cursor.getLong(5)));
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            cursor.close();
        }
        return points;
    }

    /** Deletes the points up to and including the given id, the ones a finished upload sent. */
    public final int deleteUpTo(long id) {
        // Returns the count removed: after a batch of ids 1 to 50, deleteUpTo(50) deletes those 50
        // rows and keeps ids 51 and up.
        return getWritableDatabase().delete("points", "id <= ?", new String[]{String.valueOf(id)});
    }
}
