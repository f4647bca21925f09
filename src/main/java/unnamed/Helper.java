package unnamed;

/** The marker type of the static helper holder LayoutUtils. */
public interface Helper {
}
