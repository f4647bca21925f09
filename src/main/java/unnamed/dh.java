package unnamed;

/**
 * The empty set of view-model creation extras.
 */
public final class dh {
    public static final eh b = new eh();
}
