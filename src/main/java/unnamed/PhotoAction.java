/*
 * Click action on a PlaceSetupPage whose kind byte, fixed at construction, chooses what call does;
 * call returns Kotlin's Unit.
 */
package unnamed;

/** PlaceSetupPage name and photo: 0 back, 1 the photo row opens PhotoPage. */
public final class PhotoAction implements Task {
    public final byte kind;
    public final PlaceSetupPage page;

    public PhotoAction(PlaceSetupPage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object call() {
        // Kind 0 calls popIfTop on this page. Any other kind value takes the else branch and
        // pushes a new PhotoPage.
        if (this.kind == 0) {
            this.page.activity.popIfTop(this.page);
        } else {
            this.page.activity.pushScreen(new PhotoPage(this.page.activity), true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
