/*
 * Value object compared field by field. updatedAt may be null, and viewers is compared as a list,
 * so the same viewers in a different order make the states unequal.
 */
package unnamed;

import java.util.ArrayList;

/** Who sees this phone's location: the sharing switch on the server, the viewers and the open requests. */
public final class GroupState {
    public final boolean sharing;
    public final Long updatedAt;
    public final ArrayList viewers;
    public final int count;

    public GroupState(boolean sharing, Long updatedAt, ArrayList viewers, int count) {
        this.sharing = sharing;
        this.updatedAt = updatedAt;
        this.viewers = viewers;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GroupState)) return false;
        GroupState state = (GroupState) other;
        return this.sharing == state.sharing && RuntimeChecks.areEqual(this.updatedAt, state.updatedAt)
                && this.viewers.equals(state.viewers) && this.count == state.count;
    }

    @Override
    public final int hashCode() {
        // Chains with multiplier 31. For example, sharing false (1237), updatedAt null (0), an
        // empty viewers list (1) and count 0 give ((1237·31+0)·31+1)·31+0 = 36851498.
        int result = Boolean.hashCode(this.sharing);
        result = result * 31 + (this.updatedAt == null ? 0 : this.updatedAt.hashCode());
        result = result * 31 + this.viewers.hashCode();
        return result * 31 + Integer.hashCode(this.count);
    }
}
