package unnamed;

import android.widget.PopupWindow;

/** The support library's popup window, as ApiCompat clips it to the screen: a platform PopupWindow. */
public class AppPopupWindow extends PopupWindow {
}
