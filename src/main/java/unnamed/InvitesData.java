/*
 * Value type pairing an incoming and an outgoing list; equality, hashing and toString all derive
 * from both lists, so two instances with equal lists compare equal.
 */
package unnamed;

import java.util.ArrayList;

public final class InvitesData {
    public static final InvitesDataFactory FACTORY = new InvitesDataFactory();
    public final ArrayList incoming;
    public final ArrayList outgoing;

    public InvitesData(ArrayList incoming, ArrayList outgoing) {
        this.incoming = incoming;
        this.outgoing = outgoing;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InvitesData) {
            InvitesData invitesData = (InvitesData) obj;
            if (this.incoming.equals(invitesData.incoming) && this.outgoing.equals(invitesData.outgoing)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the incoming hash plus the outgoing hash, so swapping the lists usually
        // changes it; for example hashes 2 and 5 give 67.
        return this.outgoing.hashCode() + (this.incoming.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InvitesData(incoming=" + this.incoming + ", outgoing=" + this.outgoing + ')';
    }
}
