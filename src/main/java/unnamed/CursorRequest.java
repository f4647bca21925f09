package unnamed;

/**
 * A query to run against a database, with its bound arguments.
 */
public class CursorRequest {
    public final QueryRef queryRef;

    public CursorRequest(QueryRef queryRef) {
        this.queryRef = queryRef;
    }
}
