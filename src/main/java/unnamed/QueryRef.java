package unnamed;

/**
 * Holds the query object whose arguments get bound.
 */
public class QueryRef {
    public Object query;
}
