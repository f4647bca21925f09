package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * Stand-in for AppCompat's ActionBarOverlayLayout. Only bundled library code names it: the
 * running action bar animation, and whether it animates for a fling.
 */
public class ActionBarOverlayLayout extends FrameLayout {
    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    public boolean mAnimatingForFling;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }
}
