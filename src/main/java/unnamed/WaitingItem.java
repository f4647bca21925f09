/*
 * Immutable holder of nine fields, with equals, hashCode and toString covering all of them. type,
 * id, kind and person are dereferenced directly in equals and hashCode, so they must be non-null,
 * while groupId, groupName and code may be null.
 */
package unnamed;

public final class WaitingItem {
    public final String type;
    public final String id;
    public final String kind;
    public final PersonRef person;
    public final String groupId;
    public final String groupName;
    public final int memberCount;
    public final String code;
    public final long createdAt;

    public WaitingItem(String type, String id, String kind, PersonRef person, String groupId, String groupName, int memberCount, String code, long createdAt) {
        this.type = type;
        this.id = id;
        this.kind = kind;
        this.person = person;
        this.groupId = groupId;
        this.groupName = groupName;
        this.memberCount = memberCount;
        this.code = code;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference returns true at once; anything that is not a WaitingItem, including
        // null, is unequal.
        if (this != o) {
            if (o instanceof WaitingItem) {
                WaitingItem other = (WaitingItem) o;
                // The nullable strings are compared through RuntimeChecks.areEqual, and the two
                // primitives with ==.
                if (type.equals(other.type) && id.equals(other.id) && kind.equals(other.kind) && person.equals(other.person)
                        && RuntimeChecks.areEqual(groupId, other.groupId) && RuntimeChecks.areEqual(groupName, other.groupName)
                        && memberCount == other.memberCount && RuntimeChecks.areEqual(code, other.code) && createdAt == other.createdAt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = LayoutUtils.hashCombineString(LayoutUtils.hashCombineString(type.hashCode() * 31, 31, id), 31, kind);
        // Each later step adds the next field's hash and multiplies by 31, with null strings
        // contributing 0; createdAt is added last without a final multiply.
        result = (person.hashCode() + result) * 31;
        result = (result + (groupId == null ? 0 : groupId.hashCode())) * 31;
        result = (result + (groupName == null ? 0 : groupName.hashCode())) * 31;
        result = (Integer.hashCode(memberCount) + result) * 31;
        result = (result + (code != null ? code.hashCode() : 0)) * 31;
        return Long.hashCode(createdAt) + result;
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order, each after its label, and the text closes with ")".
        StringBuilder builder = StringHelper.newBuilder("WaitingItem(type=", type, ", id=", id, ", kind=");
        builder.append(kind);
        builder.append(", person=");
        builder.append(person);
        builder.append(", groupId=");
        StringHelper.appendAll(builder, groupId, ", groupName=", groupName, ", memberCount=");
        return builder.append(memberCount).append(", code=").append(code).append(", createdAt=").append(createdAt).append(")").toString();
    }
}
