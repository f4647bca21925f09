package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Stores a time on a work spec, run by SessionExecutor with the connection: kind 0 the time its
 * scheduling was requested, 1 the time it was last enqueued. Gives the rows changed.
 */
public final class LongWriteTask implements Callback {
    public final long value;
    public final String id;
    public final byte kind;

    public LongWriteTask(long value, String id, byte kind) {
        this.value = value;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        String column = kind == 0 ? "schedule_requested_at" : "last_enqueue_time";
        SQLiteStatement statement = db.compileStatement("UPDATE workspec SET " + column + "=? WHERE id=?");
        try {
            statement.bindLong(1, value);
            statement.bindString(2, id);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
