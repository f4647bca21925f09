package unnamed;

/**
 * A number that does not fit the range it is read into.
 */
public final class ValueRangeException extends IllegalArgumentException {
    public ValueRangeException(String message) {
        super(message);
    }
}
