package unnamed;

import app.whereareyou.MainActivity;

/** A people tab action bound to a value: 12 starts the offered update, 13 invites someone to the group. */
public final class BoundAction implements Task {
    public final PeopleTab tab;
    public final Object value;
    public final byte kind;

    public BoundAction(PeopleTab tab, Object value, byte kind) {
        this.tab = tab;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object call() {
        MainActivity activity = tab.activity;
        if (kind == 12) {
            activity.startUpdate((UpdateInfo) value);
        } else {
            GroupInfo group = (GroupInfo) value;
            activity.pushScreen(new InviteSheet(activity, group.id, group.name), true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
