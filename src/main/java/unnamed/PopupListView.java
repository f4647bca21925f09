package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list view of a ListPopup; its selection can be hidden while the user scrolls.
 */
public class PopupListView extends ListView {
    public boolean listSelectionHidden;

    public PopupListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
