/*
 * Immutable value for one timeline entry: either a stay, optionally at a named place, or a move
 * with a distance, between two millisecond timestamps.
 */
package unnamed;

public final class Trip {
	public final double distanceKm;
	public final long from;
	public final String place;
	public final boolean stay;
	public final long to;

	public Trip(boolean stay, String place, long from, long to, double distanceKm) {
		this.stay = stay;
		this.place = place;
		this.from = from;
		this.to = to;
		this.distanceKm = distanceKm;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Trip)) {
			return false;
		}
		Trip that = (Trip) other;
		// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
		// matches Double.hashCode below.
		return this.stay == that.stay && RuntimeChecks.areEqual(this.place, that.place) && this.from == that.from && this.to == that.to && Double.compare(this.distanceKm, that.distanceKm) == 0;
	}

	@Override
	public final int hashCode() {
		// Each field is folded in with multiplier 31, so trips that are equal always share a hash.
		int result = (Boolean.hashCode(this.stay)) * 31;
		String str = this.place;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		result = (result + Long.hashCode(this.from)) * 31;
		result = (result + Long.hashCode(this.to)) * 31;
		return result + Double.hashCode(this.distanceKm);
	}

	@Override
	public final String toString() {
		return "Trip(stay=" + this.stay + ", place=" + this.place + ", from=" + this.from + ", to=" + this.to + ", distanceKm=" + this.distanceKm + ")";
	}
}
