package unnamed;

/**
 * Minimal abstraction over an SQLite prepared statement.
 *
 * Implementations bind values, step the cursor and expose column values.
 */
public interface SqliteStatement extends AutoCloseable {
	
	/** Binds a long value. */
	void bindLong(long value, int index);
	
	/**
	 * Binds a string value.
	 */
	void bindText(int index, String value);
	
	/**
	 * Binds a byte array value.
	 */
	void bindBlob(int index, byte[] value);
	
	/**
	 * Binds a NULL value.
	 */
	void bindNull(int index);
	
	/**
	 * Advances to the next row.
	 */
	boolean step();
	
	/**
	 * Resets the statement for re-execution.
	 */
	void reset();
	
	/**
	 * Returns the number of columns in the result set.
	 */
	int getColumnCount();
	
	/**
	 * Gets the column name at the given index.
	 */
	String getColumnName(int index);
	
	/**
	 * Gets a long value from the given column.
	 */
	long getLong(int columnIndex);
	
	/**
	 * Gets a string value from the given column.
	 */
	String getText(int columnIndex);
	
	/**
	 * Gets a byte array value from the given column.
	 */
	byte[] getBlob(int columnIndex);
	
	/**
	 * Checks if the value at the given column index is NULL.
	 */
	boolean isNull(int columnIndex);
}
