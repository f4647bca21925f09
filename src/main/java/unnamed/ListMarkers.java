package unnamed;

/**
 * Marker values of the lock-free linked lists.
 */
public final class ListMarkers {
    /** Stored as the next node of a closed list. */
    public static final ContinuationToken CLOSED = new ContinuationToken("CLOSED", (byte) 14);
}
