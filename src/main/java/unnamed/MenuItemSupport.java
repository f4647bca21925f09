package unnamed;

/** Asked whether it handles a sub-menu that opens (bundled library code: the menu presenter callback). */
public interface MenuItemSupport {
    boolean isSupported(MenuModel menu);
}
