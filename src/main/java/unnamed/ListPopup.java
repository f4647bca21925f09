package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window that shows a drop-down list under an anchor view.
 */
public class ListPopup {
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PopupRunnable pendingRunnable = new PopupRunnable(this, (byte) 1);
    public PopupListView dropDownList;
    public View anchor;

    public ListPopup(Context context) {
        this.popupWindow = new PopupWindow(context);
    }

    /** Shows the list under the anchor, or updates the popup when it is showing already. */
    public void show() {
        if (popupWindow.isShowing()) {
            popupWindow.update();
        } else if (anchor != null) {
            popupWindow.setContentView(dropDownList);
            popupWindow.showAsDropDown(anchor);
        }
    }
}
