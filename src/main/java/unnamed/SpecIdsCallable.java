package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

/**
 * Lists the ids of the work tagged with a tag (kind 19), run by SessionExecutor with the
 * connection.
 */
public final class SpecIdsCallable implements Callback {
    public final String tag;
    public final byte kind;

    public SpecIdsCallable(String tag, byte kind) {
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        Cursor cursor = db.rawQuery("SELECT work_spec_id FROM worktag WHERE tag=?", new String[] {tag});
        ArrayList ids = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
