package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A read of one work spec by id, run by SessionExecutor with the connection: kind 10 gives its
 * StoredRecord, 9 its RecordDetails; null when there is no such work.
 */
public final class QueryTask implements Callback {
    public final String id;
    public final byte kind;

    public QueryTask(String id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        SQLiteDatabase db = (SQLiteDatabase) value;
        Cursor cursor = db.rawQuery("SELECT id, state, worker_class_name, run_attempt_count FROM workspec WHERE id=?", new String[] {id});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            if (kind == 10) {
                return new StoredRecord(cursor.getString(0), cursor.getInt(1), cursor.getString(2));
            }
            return new RecordDetails(cursor.getString(0), cursor.getInt(1), cursor.getInt(3));
        } finally {
            cursor.close();
        }
    }
}
