package unnamed;

/**
 * Binds argument values of a compiled SQL program by 1-based index.
 */
public interface ProgramBinder {
    void bindLong(long value, int index);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);
}
