package unnamed;

/**
 * The object a suspended call was made on.
 */
public interface CallOwner {
}
