package unnamed;

/** An action menu's presenter: shows the overflow menu (bundled AppCompat code). */
public interface ActionMenuController {
    boolean show();
}
