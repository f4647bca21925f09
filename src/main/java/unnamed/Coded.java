package unnamed;

/**
 * An enum constant with a numeric code used in encoded messages.
 */
public interface Coded {
    int getCode();
}
