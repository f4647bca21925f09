package unnamed;

/**
 * Parcel helper constants.
 */
public final class ParcelUtils {
    /** Marks that a binder value follows in the reply. */
    public static final int marker = 1;
}
