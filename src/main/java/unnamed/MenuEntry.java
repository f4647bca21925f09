package unnamed;

import android.view.View;

/**
 * A menu item with an action view that can be expanded in place.
 */
public class MenuEntry {
    public View actionView;
    public boolean actionViewExpanded;
    public ItemMenu menu;
}
