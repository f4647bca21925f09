package unnamed;

/** Told when an action menu closes (bundled library code: the menu presenter callback). */
public interface MenuConfigurable {
    void configure(MenuModel menu, boolean closing);
}
