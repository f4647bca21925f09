package unnamed;

/**
 * Base of the collection helper holder CollectionsKt.
 */
public abstract class CollectionsJvm {
}
