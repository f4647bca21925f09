package unnamed;

import java.util.ArrayList;

/**
 * A menu: its items, which item is expanded, and a change notice for its presenters.
 */
public class ItemMenu {
    public final ArrayList items = new ArrayList();
    public MenuEntry expandedItem;
    public boolean itemsChangedFlag;

    public MenuEntry getItem(int index) {
        return (MenuEntry) items.get(index);
    }

    /** Collapses the item's action view; false when it was not expanded. */
    public boolean collapseActionView(MenuEntry item) {
        if (expandedItem != item) {
            return false;
        }
        expandedItem = null;
        item.actionViewExpanded = false;
        return true;
    }

    /** Records that the items changed; structural tells whether items were added or removed. */
    public void itemsChanged(boolean structural) {
        itemsChangedFlag = true;
    }
}
