package unnamed;

/**
 * Shared int setting.
 */
public final class IntHolder {
    public static int value;
}
