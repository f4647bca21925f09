/*
 * Holds three request lists and a count as a value object whose equality, hash and text form cover
 * all four fields; the lists are stored as passed in, not copied.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestsData {
    /**
     * Shared Serializer instance created when the class loads.
     */
    public static final Serializer DEFAULT = new Serializer();
    public final ArrayList waiting;
    public final ArrayList newOnMap;
    public final ArrayList sent;
    public final int count;

    public RequestsData(ArrayList waiting, ArrayList newOnMap, ArrayList sent, int count) {
        this.waiting = waiting;
        this.newOnMap = newOnMap;
        this.sent = sent;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RequestsData)) return false;
        RequestsData requestsData = (RequestsData) other;
        return this.waiting.equals(requestsData.waiting)
                && this.newOnMap.equals(requestsData.newOnMap)
                && this.sent.equals(requestsData.sent)
                && this.count == requestsData.count;
    }

    @Override
    public final int hashCode() {
        int result = this.waiting.hashCode();
        // Worked example: three empty lists (each hashes to 1) and count 0 give 1, then
        // (1*31+1)*31+1 = 993, then 993*31+0 = 30783.
        result = (result * 31 + this.newOnMap.hashCode()) * 31
                + this.sent.hashCode();
        result = result * 31 + Integer.hashCode(this.count);
        return result;
    }

    @Override
    public final String toString() {
        return "RequestsData(waiting=" + this.waiting
                + ", newOnMap=" + this.newOnMap
                + ", sent=" + this.sent
                + ", count=" + this.count + ")";
    }
}
