package unnamed;

/**
 * An item that a ViewProvider supplies.
 */
public interface ProvidedItem {
}
