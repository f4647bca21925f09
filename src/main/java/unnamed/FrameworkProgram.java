/*
 * Adapts ProgramBinder calls to an SQLiteProgram by passing each parameter index and value
 * straight through. The index is SQLite's 1-based parameter position.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * Binds arguments on a framework SQLite program.
 */
public final class FrameworkProgram implements ProgramBinder {
    public final SQLiteProgram program;

    public FrameworkProgram(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * The interface takes the value first here, while SQLiteProgram.bindLong takes the index
     * first, so the two arguments are swapped on the way through.
     */
    @Override
    public final void bindLong(long value, int index) {
        program.bindLong(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public final void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }
}
