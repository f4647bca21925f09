package unnamed;

import java.util.List;

/** One of my groups: its id and name, whether I am its admin, whether it is paused, and its members. */
public final class GroupInfo {
    public final String id;
    public final String name;
    public final boolean isAdmin;
    public final boolean paused;
    public final List members;

    public GroupInfo(String id, String name, boolean isAdmin, boolean paused, List members) {
        this.id = id;
        this.name = name;
        this.isAdmin = isAdmin;
        this.paused = paused;
        this.members = members;
    }
}
