/*
 * Holds a group's join code with its expiry time and approval flag as an immutable value.
 * Equality, hashing and the text form are all built from these three fields.
 */
package unnamed;

/** A group's join code, the time it expires and whether joining with it requires approval. */
public final class GroupCode {
    public final String code;
    public final long expiresAt;
    public final boolean requireApproval;

    public GroupCode(String code, long expiresAt, boolean requireApproval) {
        this.code = code;
        this.expiresAt = expiresAt;
        this.requireApproval = requireApproval;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GroupCode)) return false;
        GroupCode that = (GroupCode) other;
        // All three fields must match; code must be non-null, since equals is called on it.
        return code.equals(that.code)
                && expiresAt == that.expiresAt
                && requireApproval == that.requireApproval;
    }

    @Override public int hashCode() {
        // Fields are mixed in the same order with the usual 31 multiplier, so equal values hash
        // equally. Two codes that differ only in requireApproval start from Boolean hashes 1231
        // and 1237.
        int result = code.hashCode();
        result = 31 * result + Long.hashCode(expiresAt);
        result = 31 * result + Boolean.hashCode(requireApproval);
        return result;
    }

    /**
     * Produces text such as GroupCode(code=abc, expiresAt=0, requireApproval=false).
     */
    @Override public String toString() {
        return "GroupCode("
                + "code=" + code
                + ", expiresAt=" + expiresAt
                + ", requireApproval=" + requireApproval
                + ")";
    }
}
