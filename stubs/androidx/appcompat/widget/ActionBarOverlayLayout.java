package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * Stand-in for AppCompat's ActionBarOverlayLayout. Only bundled library code names it: w is the
 * running action bar animation, m whether it animates for a fling.
 */
public class ActionBarOverlayLayout extends FrameLayout {
    public ViewPropertyAnimator w;
    public boolean m;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }
}
