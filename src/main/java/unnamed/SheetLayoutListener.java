/*
 * View layout listener that forwards layout changes to the screen that owns it, chosen by kind.
 * For LocationPermissionStep and MapIntroScreen it re-lays out the bottom sheet against the root
 * view's height on every change. PeopleTab is told only about height changes, and PlaceEditor only
 * about changes of top or bottom.
 */
package unnamed;

import android.view.View;

public final class SheetLayoutListener implements View.OnLayoutChangeListener {
    public final byte kind;
    public final BaseScreen target;

    public SheetLayoutListener(BaseScreen target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        byte kind = this.kind;
        BaseScreen baseScreen = this.target;
        // The kind selects which screen owns this listener.
        switch (kind) {
            case 0:
                LocationPermissionStep locationPermissionStep = (LocationPermissionStep) baseScreen;
                BottomSheetView bottomSheetView = locationPermissionStep.sheet;
                if (bottomSheetView == null) {
                    // An unset sheet or root is reported through RuntimeChecks.throwUninitialized
                    // with the field's name.
                    RuntimeChecks.throwUninitialized("sheet");
                    throw null;
                }
                View view2 = locationPermissionStep.root;
                if (view2 != null) {
                    // Runs on every layout change, even when the size is unchanged, using the
                    // root's current height and the step's top inset.
                    bottomSheetView.layout(view2.getHeight(), locationPermissionStep.topInset, locationPermissionStep.activity);
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("root");
                    throw null;
                }
            case 1:
                MapIntroScreen mapIntroScreen = (MapIntroScreen) baseScreen;
                BottomSheetView bottomSheetView2 = mapIntroScreen.sheet;
                if (bottomSheetView2 == null) {
                    RuntimeChecks.throwUninitialized("sheet");
                    throw null;
                }
                View view3 = mapIntroScreen.root;
                if (view3 != null) {
                    // MapIntroScreen passes its w field in the position where the permission step
                    // passes topInset.
                    bottomSheetView2.layout(view3.getHeight(), mapIntroScreen.w, mapIntroScreen.activity);
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("root");
                    throw null;
                }
            case 2:
                PeopleTab peopleTab = (PeopleTab) baseScreen;
                int height = bottom - top;
                // Compares new and old heights. For example, 0..800 changing to 0..760 calls
                // updateSheetLayout(760), while a move that keeps a height of 800 does nothing.
                if (height != oldBottom - oldTop) {
                    peopleTab.updateSheetLayout(height);
                    return;
                }
                return;
            default:
                PlaceEditor placeEditor = (PlaceEditor) baseScreen;
                // A change of top or bottom triggers an update, so a move without resizing also
                // counts; changes only in left or right are ignored.
                if (top != oldTop || bottom != oldBottom) {
                    placeEditor.updateLayout();
                    return;
                }
                return;
        }
    }
}
