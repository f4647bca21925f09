/*
 * Holds one immutable record of a person in location sharing: identity and contact texts, several
 * sharing and pause flags, group ids, optional live and sharing timestamps, a location status and
 * an optional phone state. isLive reads the system clock together with status.point and liveUntil
 * to decide liveness. equals and hashCode cover all eighteen fields in declaration order, and
 * toString prints them in the same order.
 */
package unnamed;

import java.util.List;

public final class Person {
    /**
     * id, name, email, groupIds and status are dereferenced directly in equals and hashCode, so
     * none of them may be null. photoUrl, liveUntil, sharingSince and phone may be null.
     */
    public final String id;
    public final String name;
    public final String email;
    public final String photoUrl;
    public final boolean theyShare;
    public final boolean sharesWithMe;
    public final boolean iShare;
    public final boolean iShareLinked;
    public final boolean direct;
    public final boolean directFromMe;
    public final List groupIds;
    public final boolean viewingPaused;
    public final boolean pausedForThem;
    public final boolean volumeAllowedForThem;
    /**
     * End of the live period in milliseconds, compared with System.currentTimeMillis in isLive.
     * Null counts as 0, which is never in the future.
     */
    public final Long liveUntil;
    public final Long sharingSince;
    public final LocationInfo status;
    public final PhoneState phone;

    public Person(String id, String name, String email, String photoUrl, boolean theyShare, boolean sharesWithMe, boolean iShare, boolean iShareLinked, boolean direct, boolean directFromMe, List groupIds, boolean viewingPaused, boolean pausedForThem, boolean volumeAllowedForThem, Long liveUntil, Long sharingSince, LocationInfo status, PhoneState phone) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.photoUrl = photoUrl;
        this.theyShare = theyShare;
        this.sharesWithMe = sharesWithMe;
        this.iShare = iShare;
        this.iShareLinked = iShareLinked;
        this.direct = direct;
        this.directFromMe = directFromMe;
        this.groupIds = groupIds;
        this.viewingPaused = viewingPaused;
        this.pausedForThem = pausedForThem;
        this.volumeAllowedForThem = volumeAllowedForThem;
        this.liveUntil = liveUntil;
        this.sharingSince = sharingSince;
        this.status = status;
        this.phone = phone;
    }

    /** Live means the last location is under a minute old and the live period has not ended yet. */
    public final boolean isLive() {
        long now = System.currentTimeMillis();
        // status must be non-null. A null point means no known location, which makes the person
        // not live.
        GeoPoint location = status.point;
        // Example: now = 1,000,000 and location.time = 950,000 give a gap of 50,000, which is
        // under 60,000, so recent is true. A time later than now gives a negative gap and also
        // counts as recent.
        boolean recent = location != null && now - location.time < 60000L;
        Long liveUntil = this.liveUntil;
        // Both parts must hold. With liveUntil = 1,030,000 in the example the result is true, and
        // once now passes 1,030,000 it turns false even with a fresh location.
        return (liveUntil != null ? liveUntil.longValue() : 0L) > now && recent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Person)) {
            return false;
        }
        Person person = (Person) obj;
        // id, name and email use String.equals directly, so a null id on this side throws instead
        // of returning false.
        if (!id.equals(person.id) || !name.equals(person.name) || !email.equals(person.email) || !RuntimeChecks.areEqual(photoUrl, person.photoUrl)) {
            return false;
        }
        // groupIds is compared as a List, so element order matters; status uses its own equals.
        if (theyShare != person.theyShare || sharesWithMe != person.sharesWithMe || iShare != person.iShare || iShareLinked != person.iShareLinked || direct != person.direct || directFromMe != person.directFromMe || !groupIds.equals(person.groupIds) || viewingPaused != person.viewingPaused || pausedForThem != person.pausedForThem || volumeAllowedForThem != person.volumeAllowedForThem || !RuntimeChecks.areEqual(liveUntil, person.liveUntil) || !RuntimeChecks.areEqual(sharingSince, person.sharingSince) || !status.equals(person.status) || !RuntimeChecks.areEqual(phone, person.phone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same field order as equals: each step multiplies by 31 and adds the next
        // field's hash. Nullable photoUrl, liveUntil, sharingSince and phone contribute 0 when
        // null.
        int hash = LayoutUtils.hashCombineString(LayoutUtils.hashCombineString(id.hashCode() * 31, 31, name), 31, email);
        int flagsHash = LayoutUtils.hashCombineBoolean(LayoutUtils.hashCombineBoolean(LayoutUtils.hashCombineBoolean(LayoutUtils.hashCombineBoolean(LayoutUtils.hashCombineBoolean(LayoutUtils.hashCombineBoolean((hash + (photoUrl == null ? 0 : photoUrl.hashCode())) * 31, 31, theyShare), 31, sharesWithMe), 31, iShare), 31, iShareLinked), 31, direct), 31, directFromMe);
        int groupsHash = LayoutUtils.hashCombineBoolean(LayoutUtils.hashCombineBoolean(LayoutUtils.hashCombineBoolean((groupIds.hashCode() + flagsHash) * 31, 31, viewingPaused), 31, pausedForThem), 31, volumeAllowedForThem);
        int liveHash = (groupsHash + (liveUntil == null ? 0 : liveUntil.hashCode())) * 31;
        int sinceHash = (liveHash + (sharingSince == null ? 0 : sharingSince.hashCode())) * 31;
        int statusHash = (status.hashCode() + sinceHash) * 31;
        return statusHash + (phone != null ? phone.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringHelper.newBuilder("Person(id=", id, ", name=", name, ", email=");
        // email and photoUrl are appended with their labels by StringHelper.appendAll. The
        // remaining fields follow one by one in declaration order.
        StringHelper.appendAll(builder, email, ", photoUrl=", photoUrl, ", theyShare=");
        builder.append(theyShare);
        builder.append(", sharesWithMe=");
        builder.append(sharesWithMe);
        builder.append(", iShare=");
        builder.append(iShare);
        builder.append(", iShareLinked=");
        builder.append(iShareLinked);
        builder.append(", direct=");
        builder.append(direct);
        builder.append(", directFromMe=");
        builder.append(directFromMe);
        builder.append(", groupIds=");
        builder.append(groupIds);
        builder.append(", viewingPaused=");
        builder.append(viewingPaused);
        builder.append(", pausedForThem=");
        builder.append(pausedForThem);
        builder.append(", volumeAllowedForThem=");
        builder.append(volumeAllowedForThem);
        builder.append(", liveUntil=");
        builder.append(liveUntil);
        builder.append(", sharingSince=");
        builder.append(sharingSince);
        builder.append(", status=");
        builder.append(status);
        builder.append(", phone=");
        builder.append(phone);
        builder.append(")");
        return builder.toString();
    }
}
