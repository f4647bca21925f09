/*
 * Runnable that acts on a ListPopup in one of two ways chosen by mode. Mode 0 hides the list's
 * selection and requests a new layout. Any other mode shows the popup again when its list has more
 * items than child views. Both do nothing while the drop-down list is null.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class PopupRunnable implements Runnable {
    public final byte mode;
    public final ListPopup popup;

    public PopupRunnable(ListPopup listPopup, byte mode) {
        this.mode = mode;
        this.popup = listPopup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode = this.mode;
        ListPopup listPopup = this.popup;
        switch (mode) {
            case 0:
                PopupListView popupList = listPopup.dropDownList;
                if (popupList != null) {
                    popupList.setListSelectionHidden(true);
                    popupList.requestLayout();
                    return;
                }
                return;
            default:
                View view = listPopup.dropDownList;
                if (view != null) {
                    WeakHashMap weakHashMap = ViewStates.cache;
                    // Proceeds only while the list is attached and has more items than views, e.g.
                    // 20 items with 8 child views laid out. The popup is then shown again with
                    // input method mode 2, PopupWindow's INPUT_METHOD_NOT_NEEDED.
                    if (view.isAttachedToWindow() && listPopup.dropDownList.getCount() > listPopup.dropDownList.getChildCount() && listPopup.dropDownList.getChildCount() <= Integer.MAX_VALUE) {
                        listPopup.popupWindow.setInputMethodMode(2);
                        listPopup.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
