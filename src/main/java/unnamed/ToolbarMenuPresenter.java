package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/** Shows a menu item's expanded action view in a {@code Toolbar}, hiding the toolbar's other children meanwhile. */
public final class ToolbarMenuPresenter implements ItemPresenter {
    public MenuEntry expandedItem;
    public ItemMenu menu;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) { this.toolbar = toolbar; }

    /**
     * This undoes expandItem: it resets the search view, removes the expanded and expand-button
     * views, and puts back the hidden children.
     */
    @Override public boolean collapseItem(MenuEntry item) {
        Toolbar toolbar = this.toolbar;
        View expandedActionView = toolbar.mExpandedActionView;
        if (expandedActionView instanceof CollapsibleView) {
            SearchView view = (SearchView) (CollapsibleView) expandedActionView;
            // Reset the UI to its initial state.
            SearchView.SearchAutoComplete searchText = view.mSearchSrcTextView;
            // Clearing the text and restoring the IME options saved at expand time leaves the
            // search view ready for the next expansion.
            searchText.setText("");
            searchText.setSelection(searchText.length());
            view.mUserQuery = "";
            view.clearFocus();
            view.updateViewsVisibility(true);
            searchText.setImeOptions(view.mCollapsedImeOptions);
            // Clearing this flag lets the next expand save the IME options again.
            view.mExpandedInActionView = false;
        }
        toolbar.removeView(toolbar.mExpandedActionView); // Remove the custom view.
        toolbar.removeView(toolbar.mCollapseButtonView); // Remove the expand button.
        toolbar.mExpandedActionView = null;
        // Show the hidden views again.
        ArrayList list = toolbar.mHiddenViews;
        // expandItem stored the hidden children from last to first. Re-adding them from the end of
        // the list restores the original order, for example children A, B, C stored as C, B, A
        // come back as A, B, C.
        for (int z = list.size() - 1; z >= 0; z--) {
            View hiddenView = (View) list.get(z);
            toolbar.addView(hiddenView);
        }
        list.clear();
        expandedItem = null;
        toolbar.requestLayout();
        item.actionViewExpanded = false;
        item.menu.itemsChanged(false);
        return true;
    }

    @Override public void initForMenu(Context context, ItemMenu menu) {
        ItemMenu oldMenu = this.menu;
        // An item expanded in the old menu is collapsed before the menu is replaced, so no hidden
        // views are left behind.
        if (oldMenu != null)
            if (expandedItem != null)
                oldMenu.collapseActionView(expandedItem);
        this.menu = menu;
    }

    @Override public boolean expandItem(MenuEntry item) {
        Toolbar toolbar = this.toolbar;
        toolbar.ensureCollapseButtonView(); // Make sure the expand button exists.
        View expandButton = toolbar.mCollapseButtonView;
        ViewParent expandButtonParent = expandButton.getParent();
        if (expandButtonParent != toolbar) { // Add the button back if it was previously removed.
            if (expandButtonParent instanceof ViewGroup)  ((ViewGroup) expandButtonParent).removeView(expandButton);
            toolbar.addView(expandButton);
        }

        View actionView = item.actionView;
        View customActionView = actionView != null ? actionView : null;
        toolbar.mExpandedActionView = customActionView;
        expandedItem = item;
        // A null action view throws here.
        ViewParent expandedViewParent = customActionView.getParent();
        if (expandedViewParent != toolbar) { // Add this View back if it was previously removed.
            if (expandedViewParent instanceof ViewGroup) ((ViewGroup) expandedViewParent).removeView(customActionView);
            MarginParams lp = Toolbar.g();
            lp.offset = (toolbar.mButtonGravity & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.START;
            lp.kind = 2; // This marks the View as the expanded action view.
            customActionView.setLayoutParams(lp);
            toolbar.addView(customActionView);
        }
        // Hide every other child except the menu view; they come back on collapse.
        for (int z = toolbar.getChildCount() - 1; z >= 0; z--) {
            View hidden = toolbar.getChildAt(z);
            if (((MarginParams) hidden.getLayoutParams()).kind != 2 && hidden != toolbar.mMenuView) {
                toolbar.removeViewAt(z);
                toolbar.mHiddenViews.add(hidden);
            }
        }
        toolbar.requestLayout(); // Request a layout to clear the location left from the removed Views.
        item.actionViewExpanded = true;
        item.menu.itemsChanged(false);
        if (actionView instanceof CollapsibleView) { // Expand the search view.
            SearchView view = (SearchView) (CollapsibleView) actionView;
            TextView searchText = view.mSearchSrcTextView;
            // The IME options are saved only once per expansion, so expanding twice cannot
            // overwrite the original options with the modified ones.
            if (!view.mExpandedInActionView) {
                view.mExpandedInActionView = true;
                view.mCollapsedImeOptions = searchText.getImeOptions();
                // Full-screen editing is turned off while the view is expanded. The saved options
                // are restored on collapse.
                searchText.setImeOptions(view.mCollapsedImeOptions | EditorInfo.IME_FLAG_NO_FULLSCREEN);
                searchText.setText("");
                view.setIconified(false);
            }
        }
        return true;
    }

    @Override public boolean flagActionItems() { return false; }
    @Override public void onCloseMenu(ItemMenu menu, boolean allMenusAreClosing) {}
    @Override public boolean onSubMenuSelected(NestedMenu subMenu) { return false; }

    @Override public void updateMenuView() {
        if (expandedItem != null) {
            boolean found = false; // Collapse the expanded item if it is no longer in the menu.
            ItemMenu menu = this.menu;
            // With no menu set, found stays false and the item is collapsed.
            if (menu != null) {
                int size = menu.items.size();
                find: for (int z = 0; z < size; z++) {
                    if (menu.getItem(z) == expandedItem) { found = true; break find; }
                }
            }
            if (!found) collapseItem(expandedItem);
        }
    }
}
