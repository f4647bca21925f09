package unnamed;

/** A prepared statement of the work database; parameters count from 1 (bundled Room/WorkManager code). */
public interface SqlStatement {
    void bindNumber(long value, int index);

    void bindText(int index, String value);

    void bindBlob(int index, byte[] value);

    boolean step();

    /** The value of column index (from 0) of the current row. */
    long getLong(int index);

    void close();
}
