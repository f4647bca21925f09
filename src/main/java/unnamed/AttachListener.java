/*
 * Takes a layout-change callback off its owner once the watched view leaves its window, and then
 * unregisters itself from that view. The kind byte decides whether the owner is cast to
 * ObservedView or ObservedPopup. Both branches then work on that owner's treeObserver and
 * globalLayoutListener fields in the same way. Attach events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

// Removes the owner's global layout listener when the anchor view is detached
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final byte kind; // 0 = ObservedView, other = ObservedPopup (both with layout listener)
    public final ObserverOwner owner;

    public AttachListener(ObserverOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void onAttach(View view) {}
    private final void onDetach(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 0:
                ObservedView observedView = (ObservedView) owner;
                ViewTreeObserver observer = observedView.treeObserver;
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive throws when listeners are removed
                    // from it. So the view's current observer is fetched, stored back on the
                    // owner, and used for the removal.
                    if (!observer.isAlive()) {
                        observedView.treeObserver = view.getViewTreeObserver();
                    }
                    observedView.treeObserver.removeGlobalOnLayoutListener(observedView.globalLayoutListener);
                }
                // Because the listener removes itself, the cleanup runs once; a later reattach of
                // the view does not trigger it again.
                view.removeOnAttachStateChangeListener(this);
                break;
            default:
                ObservedPopup observedPopup = (ObservedPopup) owner;
                ViewTreeObserver popupObserver = observedPopup.treeObserver;
                if (popupObserver != null) {
                    if (!popupObserver.isAlive()) {
                        observedPopup.treeObserver = view.getViewTreeObserver();
                    }
                    observedPopup.treeObserver.removeGlobalOnLayoutListener(observedPopup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                break;
        }
    }
}
