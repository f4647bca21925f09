/*
 * Runs one of two actions on a ShareRequestPage, chosen by kind: 0 asks the page's activity to
 * popIfTop the page, and any other value clicks the page's action view.
 */
package unnamed;

/** ShareRequestPage "Add someone": 0 back; 1 the email field's Go key presses Send. */
public final class ShareRequestAction implements Task {
    public final byte kind;
    public final ShareRequestPage page;

    public ShareRequestAction(ShareRequestPage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object call() {
        if (this.kind == 0) {
            this.page.activity.popIfTop(this.page);
        } else if (this.page.actionView != null) {
            this.page.actionView.performClick();
        }
        return kotlin.Unit.INSTANCE;
    }
}
