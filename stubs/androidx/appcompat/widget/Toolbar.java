package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.ArrayList;

import unnamed.MarginParams;

/**
 * Stand-in for AppCompat's Toolbar. Only bundled library code names it: mHiddenViews are the
 * children hidden while a view is expanded.
 */
public class Toolbar extends FrameLayout {
    public ActionMenuView mMenuView;
    public ImageButton mCollapseButtonView;
    public View mExpandedActionView;
    public int mButtonGravity;
    public final ArrayList<View> mHiddenViews = new ArrayList<>();

    public Toolbar(Context context) {
        super(context);
    }

    /** Makes the collapse button if there is none. */
    public void ensureCollapseButtonView() {
        if (this.mCollapseButtonView == null) {
            this.mCollapseButtonView = new ImageButton(getContext());
        }
    }

    /** Default layout params for a child. */
    public static MarginParams g() {
        return new MarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
