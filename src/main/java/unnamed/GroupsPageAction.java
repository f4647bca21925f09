package unnamed;

import kotlin.Unit;

/**
 * The groups page's own buttons: 0 back, 1 "+ New group" and 3 "Create a group" (the group form
 * of SignInScreen), 2 the error row's retry (loads the people source again).
 */
public final class GroupsPageAction implements Task {
    public final SharingPage page;
    public final byte kind;

    public GroupsPageAction(SharingPage page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                page.activity.popScreen();
                break;
            case 2:
                AppState.loadSources(page.activity, DataSource.PEOPLE);
                break;
            default:
                page.activity.pushScreen(new SignInScreen(page.activity), true);
                break;
        }
        return Unit.INSTANCE;
    }
}
