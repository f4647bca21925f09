package unnamed;

/**
 * The empty set of view-model creation extras.
 */
public final class dh {
    public static final CreationExtras b = new CreationExtras();
}
