package unnamed;

import java.util.List;

/** One of my groups: its id and name, whether I am its admin, whether it is paused, and its members. */
public final class GroupInfo {
    public final String id;
    public final String name;
    public final boolean isAdmin;
    public final boolean paused;
    public final List members;
    /**
     * Whether joining with the group's code needs approval, when known. The people document does not
     * carry it, so it stays null and the invite sheet keeps its approval switch shown.
     */
    public Boolean approveRequired;

    public GroupInfo(String id, String name, boolean isAdmin, boolean paused, List members) {
        this.id = id;
        this.name = name;
        this.isAdmin = isAdmin;
        this.paused = paused;
        this.members = members;
    }
}
