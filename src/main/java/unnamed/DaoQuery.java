package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

/**
 * A read of the work that is due for scheduling, run by SessionExecutor with the connection; kind
 * 20 gives the enqueued work already handed to a scheduler, 18 the enqueued work not yet handed on
 * (oldest first, at most 20), 23 all enqueued work.
 */
public final class DaoQuery implements Callback {
    public final byte kind;

    public DaoQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        String sql;
        switch (kind) {
            case 20:
                sql = "SELECT id FROM workspec WHERE state=0 AND schedule_requested_at<>-1";
                break;
            case 18:
                sql = "SELECT id FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT 20";
                break;
            default:
                sql = "SELECT id FROM workspec WHERE state=0";
                break;
        }
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList work = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                work.add(new WorkEntry(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return work;
    }
}
