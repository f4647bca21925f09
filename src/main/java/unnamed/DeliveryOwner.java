package unnamed;

/**
 * Owns the receiver that request outcomes are delivered to.
 */
public interface DeliveryOwner {
    Object target();
}
