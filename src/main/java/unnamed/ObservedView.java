package unnamed;

import android.view.ViewTreeObserver;

/**
 * Keeps the tree observer its layout listener is registered on, to remove it on detach.
 */
public class ObservedView implements ObserverOwner {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
