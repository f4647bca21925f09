/*
 * An immutable value holder whose equality and hash cover all four fields, treating a null photo
 * URL as a legitimate value.
 */
package unnamed;

// Someone sharing with the user: their id, display name, optional photo URL, and since when.
public final class NewSharer {
    public final String sharerId;
    public final String name;
    public final String photoUrl;
    public final long since;

    public NewSharer(String sharerId, String name, String photoUrl, long since) {
        this.sharerId = sharerId;
        this.name = name;
        this.photoUrl = photoUrl;
        this.since = since;
    }

    @Override
    public final String toString() {
        return "NewSharer(id=" + this.sharerId + ", name=" + this.name + ", photoUrl=" + this.photoUrl + ", since=" + this.since + ")";
    }

    @Override
    public final int hashCode() {
        int idHash = this.sharerId.hashCode();
        int nameHash = this.name.hashCode();
        String photo = this.photoUrl;
        int photoHash;
        if (photo == null) {
            photoHash = 0;
        } else {
            photoHash = photo.hashCode();
        }

        // Fields are folded in the order id, name, photo, since with multiplier 31, and a null
        // photo contributes 0. This gives equal sharers equal hashes, as equals requires.
        return Long.hashCode(this.since) + (photoHash + ((idHash * 31 + nameHash) * 31)) * 31;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NewSharer) {
                NewSharer sharer = (NewSharer) other;
                // photoUrl may be null, so it is compared with the null-aware helper. The id and
                // name are compared directly, so they must not be null.
                if (this.sharerId.equals(sharer.sharerId) && this.name.equals(sharer.name) && RuntimeChecks.areEqual(this.photoUrl, sharer.photoUrl) && this.since == sharer.since) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
