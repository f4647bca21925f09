package unnamed;

import org.json.JSONObject;

/** Shared static helpers. */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** The string under key, or null when it is missing or JSON null. */
    public static String readString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    /** Fails with IllegalArgumentException when the condition does not hold. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Fails unless 0 <= start <= end <= size. */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        checkRange(fromIndex, toIndex, size);
    }

    /** Message for an index outside 0..size-1. */
    public static String indexMessage(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must be less than size (" + size + ")";
    }

    /** Marks that a coroutine context changed no thread-local state while it ran. */
    public static final Object NO_STATE = new ContinuationToken("NO_THREAD_ELEMENTS", (byte) 14);

    /**
     * Sets the thread-local state of the context's elements for the running coroutine and returns
     * the state to restore afterwards; the contexts here carry no such elements.
     */
    public static Object updateContext(kotlin.coroutines.CoroutineContext context, Object contextState) {
        return NO_STATE;
    }

    /** Puts back the thread-local state saved by updateContext. */
    public static void restoreContext(kotlin.coroutines.CoroutineContext context, Object oldState) {
    }

    /** The record of an undispatched coroutine that must restore the state itself; none here. */
    public static UndispatchedTracker trackUndispatched(kotlin.coroutines.Continuation continuation, kotlin.coroutines.CoroutineContext context, Object oldState) {
        return null;
    }
}
