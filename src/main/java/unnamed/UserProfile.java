package unnamed;

import java.util.ArrayList;

/** The signed-in account as the server sends it: me, the people I see or who see me, and my groups. */
public final class UserProfile {
    public final String id;
    public final String name;
    public final String photoUrl;
    public final GeoPoint lastPoint;
    public final ArrayList people;
    public final ArrayList groups;

    public UserProfile(String id, String name, String photoUrl, GeoPoint lastPoint, ArrayList people, ArrayList groups) {
        this.id = id;
        this.name = name;
        this.photoUrl = photoUrl;
        this.lastPoint = lastPoint;
        this.people = people;
        this.groups = groups;
    }

    /** The person with this id, or null. */
    public final Person findPerson(String personId) {
        for (Object item : this.people) {
            Person person = (Person) item;
            if (person.id.equals(personId)) {
                return person;
            }
        }
        return null;
    }

    /** The photo of this account when personId is mine, else of that person; null when unknown. */
    public final String photoFor(String personId) {
        if (this.id.equals(personId)) {
            return this.photoUrl;
        }
        Person person = findPerson(personId);
        return person != null ? person.photoUrl : null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserProfile)) return false;
        UserProfile profile = (UserProfile) other;
        return this.id.equals(profile.id) && this.name.equals(profile.name)
                && RuntimeChecks.areEqual(this.photoUrl, profile.photoUrl)
                && RuntimeChecks.areEqual(this.lastPoint, profile.lastPoint)
                && this.people.equals(profile.people) && this.groups.equals(profile.groups);
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + (this.photoUrl == null ? 0 : this.photoUrl.hashCode());
        result = result * 31 + (this.lastPoint == null ? 0 : this.lastPoint.hashCode());
        result = result * 31 + this.people.hashCode();
        return result * 31 + this.groups.hashCode();
    }
}
