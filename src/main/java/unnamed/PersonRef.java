/*
 * A value class whose equals and hashCode cover all four fields. photoUrl is the only field
 * compared and hashed with a null-safe path.
 */
package unnamed;

/** A reference to a person: id, name, e-mail and an optional photo URL. */
public final class PersonRef {
    public final String id;
    public final String name;
    public final String email;
    public final String photoUrl;

    public PersonRef(String id, String name, String email, String photoUrl) {
        this.id = id;
        this.name = name;

        this.email = email;

        this.photoUrl = photoUrl;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
       		return true;
        } else if (other instanceof PersonRef) {
            PersonRef personRef = (PersonRef)other;
            // The id, name and email of this object are dereferenced directly, so a null one
            // throws NullPointerException. photoUrl may be null on either side.
            return this.id.equals(personRef.id) && this.name.equals(personRef.name) && this.email.equals(personRef.email) && RuntimeChecks.areEqual(this.photoUrl, personRef.photoUrl);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // id, name and email are folded in order with multiplier 31. photoUrl is added last, and
        // null counts as 0.
        int hashCode = LayoutUtils.hashCombineString(LayoutUtils.hashCombineString(this.id.hashCode() * 31, 31, this.name), 31, this.email);
        String photo_url = this.photoUrl;
        return hashCode + (photo_url == null ? 0 : photo_url.hashCode());
    }

    @Override
    public final String toString() {
        // Prints every field, null photoUrl included, in the form PersonRef(id=..., name=...,
        // email=..., photoUrl=...).
        return StringHelper.newBuilder("PersonRef(id=", this.id, ", name=", this.name, ", email=").append(this.email).append(", photoUrl=").append(this.photoUrl).append(")").toString();
    }
}
