package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.ArrayList;

import unnamed.MarginParams;

/**
 * Stand-in for AppCompat's Toolbar. Only bundled library code names it: d is the menu view, k the
 * collapse button, l the expanded action view, q the button gravity, H the children hidden while
 * a view is expanded.
 */
public class Toolbar extends FrameLayout {
    public ActionMenuView d;
    public ImageButton k;
    public View l;
    public int q;
    public final ArrayList<View> H = new ArrayList<>();

    public Toolbar(Context context) {
        super(context);
    }

    /** Makes the collapse button if there is none. */
    public void ensureCollapseButtonView() {
        if (this.k == null) {
            this.k = new ImageButton(getContext());
        }
    }

    /** Default layout params for a child. */
    public static MarginParams g() {
        return new MarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
