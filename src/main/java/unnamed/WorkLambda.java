package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import java.util.ArrayList;

/**
 * A query on the work tables for one work id, run by SessionExecutor with the connection. Kind 12
 * marks the work cancelled (gives the rows changed), 13 reads its WorkStatus (null when unknown),
 * 14 lists the ids of the work that depends on it.
 */
public final class WorkLambda implements Callback {
    public final String workSpecId;
    public final byte kind;

    public WorkLambda(String workSpecId, byte kind) {
        this.workSpecId = workSpecId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        SQLiteDatabase db = (SQLiteDatabase) value;
        switch (kind) {
            case 12: {
                SQLiteStatement statement = db.compileStatement("UPDATE workspec SET state=? WHERE id=?");
                try {
                    statement.bindLong(1, WorkStatus.CANCELLED.ordinal());
                    statement.bindString(2, workSpecId);
                    return statement.executeUpdateDelete();
                } finally {
                    statement.close();
                }
            }
            case 13: {
                Cursor cursor = db.rawQuery("SELECT state FROM workspec WHERE id=?", new String[]{workSpecId});
                try {
                    return cursor.moveToFirst() ? WorkStatus.values()[cursor.getInt(0)] : null;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = db.rawQuery("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", new String[]{workSpecId});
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
    }
}
