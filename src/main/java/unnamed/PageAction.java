/*
 * Runs one action of the place setup page it holds, chosen by kind, and returns Unit.
 */
package unnamed;

/** PlaceSetupPage places list: 0 back, 1 "Add a place", 2 retry loading. */
public final class PageAction implements Task {
    public final byte kind;
    public final PlaceSetupPage page;

    public PageAction(PlaceSetupPage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object call() {
        PlaceSetupPage page = this.page;
        // Kind 0 pops the page only if it is on top, 1 pushes a PlaceEditor made from the page's
        // page and nameText fields, and any other kind calls save().
        switch (this.kind) {
            case 0:
                page.activity.popIfTop(page);
                break;
            case 1:
                page.activity.pushScreen(new PlaceEditor(page.activity, (String) page.page, (String) page.nameText, null), true);
                break;
            default:
                page.save();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
