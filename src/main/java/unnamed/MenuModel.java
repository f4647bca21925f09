package unnamed;

/** An action menu's item model, handed to the menu presenter callbacks (bundled library code). */
public interface MenuModel {
}
