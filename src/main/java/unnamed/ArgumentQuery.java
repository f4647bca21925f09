package unnamed;

/**
 * A SQL query with its arguments by 1-based index: types[i] is 1 long, 2 double, 3 string,
 * 4 blob or 5 null, and the value is in the array of that type.
 */
public class ArgumentQuery {
    public final String sql;
    public int[] types = new int[1];
    public long[] longs = new long[1];
    public double[] doubles = new double[1];
    public String[] strings = new String[1];
    public byte[][] blobs = new byte[1][];

    public ArgumentQuery(String sql) {
        this.sql = sql;
    }
}
