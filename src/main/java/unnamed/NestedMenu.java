package unnamed;

/**
 * A submenu opened from an item of another menu.
 */
public class NestedMenu extends ItemMenu {
}
