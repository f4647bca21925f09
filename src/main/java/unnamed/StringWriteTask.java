package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Stores a count on a work spec, run by SessionExecutor with the connection: kind 1 its period
 * count, 2 the reason it was stopped. Gives the rows changed.
 */
public final class StringWriteTask implements Callback {
    public final String id;
    public final int value;
    public final byte kind;

    public StringWriteTask(String id, int value, byte kind) {
        this.id = id;
        this.value = value;
        this.kind = kind;
    }

    public StringWriteTask(int value, String id) {
        this(id, value, (byte) 2);
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        String column = kind == 1 ? "period_count" : "stop_reason";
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
