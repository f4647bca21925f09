package unnamed;

/**
 * Shared empty array.
 */
public final class ArrayHolder {
    public static final Object[] values = new Object[0];
}
