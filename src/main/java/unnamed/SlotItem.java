package unnamed;

/**
 * An item stored in a SlotArray.
 */
public interface SlotItem {
}
