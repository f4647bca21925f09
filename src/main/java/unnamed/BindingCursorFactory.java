package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

/** A cursor factory that binds the query's arguments before creating the cursor. */
public final class BindingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final CursorRequest database;

    public BindingCursorFactory(CursorRequest database) { this.database = database; }

    /** Creates a cursor: binds the {@link CursorRequest}'s arguments to {@code query} and wraps it in a new {@link SQLiteCursor}. */
    @Override public Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        QueryRef bindings = database.queryRef;
        ProgramBinder program = new FrameworkProgram(Objects.requireNonNull(query));
        ArgumentQuery arguments = (ArgumentQuery) bindings.query;
        int length = arguments.types.length;
        // SQLite parameter positions are 1-based.
        for (int index = 1/* (indexed from 1) */; index < length; index++) {
            int type = arguments.types[index];
            // Type codes: 1 long, 2 double, 3 string, 4 blob, 5 null. Any other code leaves the
            // parameter unbound.
            switch (type) {
                    case 1:  program.bindLong(arguments.longs[index], index); break;
                    case 2:   program.bindDouble(index, arguments.doubles[index]); break;
                    case 3: { String value = arguments.strings[index]; program.bindString(index, value); break; }
                    case 4: { byte[] value = arguments.blobs[index]; program.bindBlob(index, value); break; }
                    case 5:    program.bindNull(index); break;
            }
        }
        return new SQLiteCursor(driver, editTable, query);
    }
}
