package unnamed;

/**
 * What an invite code leads to, from GET /api/codes/{code}: a group (type "group", name = group
 * name) or one person (type "person", person = the code's owner).
 */
public final class MemberInfo {
    public final String type;
    public final String name;
    public final PersonRef person;
    public final String invitedBy;
    public final String ownerName;
    public final boolean alreadySees;
    public final boolean alreadyInGroup;
    public final boolean needsApproval;
    public final int memberCount;

    public MemberInfo(String type, String name, PersonRef person, String invitedBy, String ownerName, boolean alreadySees, boolean alreadyInGroup, boolean needsApproval, int memberCount) {
        this.type = type;
        this.name = name;
        this.person = person;
        this.invitedBy = invitedBy;
        this.ownerName = ownerName;
        this.alreadySees = alreadySees;
        this.alreadyInGroup = alreadyInGroup;
        this.needsApproval = needsApproval;
        this.memberCount = memberCount;
    }
}
