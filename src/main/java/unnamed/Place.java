/*
 * A value class for places. Its equals, hashCode and toString cover all ten fields in declaration
 * order. id and name are used without null checks. groupId, ownerId, activeFrom and activeTo are
 * handled null-safely. Coordinates are compared with Double.compare.
 */
package unnamed;

/** A named place: a circle of {@code radiusM} metres around lat/lng, with an optional active time range. */
public final class Place {
    public final String id;
    public final String groupId;
    public final String ownerId;
    public final String name;
    public final double lat;
    public final double lng;
    public final int radiusM;
    /**
     * Kept as strings and never parsed in this class. Null counts as equal to null in equals.
     */
    public final String activeFrom;
    public final String activeTo;
    /**
     * Part of equality, so two places that differ only in edit rights are not equal.
     */
    public final boolean canEdit;

    public Place(String id, String groupId, String ownerId, String name, double lat, double lng, int radiusM, String activeFrom, String activeTo, boolean canEdit) {
        this.id = id;
        this.groupId = groupId;
        this.ownerId = ownerId;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.radiusM = radiusM;
        this.activeFrom = activeFrom;
        this.activeTo = activeTo;
        this.canEdit = canEdit;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Place) {
        	Place place = (Place)other;
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, so lat and lng
            // equality follows the bit patterns rather than ==. A null id or name on this object
            // throws NullPointerException.
            return this.id.equals(place.id) && RuntimeChecks.areEqual(this.groupId, place.groupId) && RuntimeChecks.areEqual(this.ownerId, place.ownerId) && this.name.equals(place.name) && Double.compare(this.lat, place.lat) == 0 && Double.compare(this.lng, place.lng) == 0 && this.radiusM == place.radiusM && RuntimeChecks.areEqual(this.activeFrom, place.activeFrom) && RuntimeChecks.areEqual(this.activeTo, place.activeTo) && this.canEdit == place.canEdit;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the total multiplied by 31, with null strings counting as
        // 0. The same fields as equals are used, so equal places hash alike.
        int hashCode = this.id.hashCode() * 31;
        hashCode = (hashCode + (this.groupId == null ? 0 : this.groupId.hashCode())) * 31;
        hashCode = LayoutUtils.hashCombineString((hashCode + (this.ownerId == null ? 0 : this.ownerId.hashCode())) * 31, 31, this.name);
        hashCode = (Double.hashCode(this.lat) + hashCode) * 31;
        hashCode = (Double.hashCode(this.lng) + hashCode) * 31;
        hashCode = (Integer.hashCode(this.radiusM) + hashCode) * 31;
        hashCode = (hashCode + (this.activeFrom == null ? 0 : this.activeFrom.hashCode())) * 31;
        hashCode = (hashCode + (this.activeTo == null ? 0 : this.activeTo.hashCode())) * 31;

        // The last field is added without a following multiply, ending the chain.
        return Boolean.hashCode(this.canEdit) + hashCode;
    }

    @Override
    public final String toString() {
        // The first fields go through StringHelper's builders, and the rest are appended directly.
        // Nulls print as "null".
        StringBuilder builder = StringHelper.newBuilder("Place(id=", this.id, ", groupId=", this.groupId, ", ownerId=");
        StringHelper.appendAll(builder, this.ownerId, ", name=", this.name, ", lat=");
        return builder.append(this.lat).append(", lng=").append(this.lng).append(", radiusM=").append(this.radiusM).append(", activeFrom=").append(this.activeFrom).append(", activeTo=").append(this.activeTo).append(", canEdit=").append(this.canEdit).append(")").toString();
    }
}
