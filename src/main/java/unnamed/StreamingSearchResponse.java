package unnamed;

/** Work-database type converters (bundled WorkManager code). */
public final class StreamingSearchResponse {
    private StreamingSearchResponse() {
    }

    /** The stored number of a work state: its position in ENQUEUED..CANCELLED. */
    public static int stateToInt(WorkState state) {
        return state.ordinal();
    }
}
