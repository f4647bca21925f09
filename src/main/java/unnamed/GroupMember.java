package unnamed;

/** A member of one of my groups: id, name, whether they are its admin, and whether they paused the group. */
public final class GroupMember {
    public final String id;
    public final String name;
    public final boolean isAdmin;
    public final boolean paused;

    public GroupMember(String id, String name, boolean isAdmin, boolean paused) {
        this.id = id;
        this.name = name;
        this.isAdmin = isAdmin;
        this.paused = paused;
    }
}
