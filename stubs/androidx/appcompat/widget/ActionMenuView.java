package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for AppCompat's ActionMenuView (a toolbar's menu) with its menu presenter. Only
 * bundled library code names it.
 */
public class ActionMenuView extends LinearLayout {
    public Object mPresenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
