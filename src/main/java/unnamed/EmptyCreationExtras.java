package unnamed;

/**
 * The empty set of view-model creation extras.
 */
public final class EmptyCreationExtras {
    public static final CreationExtras INSTANCE = new CreationExtras();
}
