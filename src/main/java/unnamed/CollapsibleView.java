package unnamed;

/**
 * An action view that is told when its menu item expands or collapses.
 */
public interface CollapsibleView {
}
