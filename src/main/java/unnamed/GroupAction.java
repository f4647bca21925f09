package unnamed;

import kotlin.Unit;

/**
 * A group card's buttons: 0 resume and 1 pause sharing with the whole group, 4 the invite sheet
 * for the group. The two-argument form is "Leave": it asks first, and kind 5 then leaves
 * (POST /api/groups/{id}/leave).
 */
public final class GroupAction implements Task {
    public final SharingPage page;
    public final GroupInfo group;
    public final byte kind;

    public GroupAction(SharingPage page, GroupInfo group, byte kind) {
        this.page = page;
        this.group = group;
        this.kind = kind;
    }

    public GroupAction(GroupInfo group, SharingPage page) {
        this(page, group, (byte) 6);
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                page.setGroupPaused(group, false);
                break;
            case 1:
                page.setGroupPaused(group, true);
                break;
            case 4:
                page.activity.pushScreen(new InviteSheet(page.activity, group.id, group.name), true);
                break;
            case 5:
                page.runAction(new DispatchCallback(group, (byte) 4), LayoutUtils.concatThree("You left ", group.name, "."));
                break;
            default:
                AlertDialogs.show(page.activity, LayoutUtils.concatThree("Leave ", group.name, "?"),
                        "You stop seeing everyone in it, and they stop seeing you.", "Leave", null, true, null, null,
                        new GroupAction(page, group, (byte) 5), 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
