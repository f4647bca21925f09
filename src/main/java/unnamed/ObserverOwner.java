package unnamed;

/**
 * Owner of a global-layout listener registered on a view tree observer.
 */
public interface ObserverOwner {
}
