package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for AppCompat's ActionMenuView (a toolbar's menu); v is its menu presenter. Only
 * bundled library code names it.
 */
public class ActionMenuView extends LinearLayout {
    public Object v;

    public ActionMenuView(Context context) {
        super(context);
    }
}
