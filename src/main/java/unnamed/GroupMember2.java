package unnamed;

/**
 * An invite between this account and someone else: its id, kind ("share", "see" or "group"), the
 * other side's email, and memberId, the sharing flag it stands for.
 */
public final class GroupMember2 {
    public final String id;
    public final String kind;
    public final String email;
    public final String memberId;

    public GroupMember2(String id, String kind, String email, String memberId) {
        this.id = id;
        this.kind = kind;
        this.email = email;
        this.memberId = memberId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GroupMember2)) return false;
        GroupMember2 invite = (GroupMember2) other;
        return this.id.equals(invite.id) && this.kind.equals(invite.kind) && this.email.equals(invite.email)
                && this.memberId.equals(invite.memberId);
    }

    @Override
    public final int hashCode() {
        return ((this.id.hashCode() * 31 + this.kind.hashCode()) * 31 + this.email.hashCode()) * 31 + this.memberId.hashCode();
    }
}
