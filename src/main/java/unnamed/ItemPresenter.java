package unnamed;

import android.content.Context;

/**
 * Shows a menu's items and expands or collapses their action views.
 */
public interface ItemPresenter {
    boolean collapseItem(MenuEntry item);

    void initForMenu(Context context, ItemMenu menu);

    boolean expandItem(MenuEntry item);

    boolean flagActionItems();

    void onCloseMenu(ItemMenu menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(NestedMenu subMenu);

    void updateMenuView();
}
