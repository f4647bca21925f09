package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared static helpers: system-property settings, range clamps and the hash lookup of ArraySet.
 */
public final class ActivityCounter {
    private ActivityCounter() {
    }

    /**
     * Reads a long system property, or returns the default when it is not set; a value that is
     * not a number or lies outside min..max fails.
     */
    public static long readSystemLong(String name, long defaultValue, long min, long max) {
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + '\'');
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + '\'');
        }
        return parsed;
    }

    /** Reads an int system property of at least 1; defaultsMask is the mask of defaulted bounds. */
    public static int systemProp(int defaultValue, int defaultsMask, String name) {
        return (int) readSystemLong(name, defaultValue, 1, Integer.MAX_VALUE);
    }

    /** Clamps a millisecond count to the finite range of a Duration. */
    public static long clampMillis(long millis) {
        return Math.max(-4611686018427387903L, Math.min(4611686018427387903L, millis));
    }

    /**
     * Index of the key in the set, found through its hash; when absent, the bitwise complement of
     * the index to insert it at.
     */
    public static int indexOf(ArraySet set, Object key, int hash) {
        int size = set.size;
        if (size == 0) {
            return ~0;
        }
        int[] hashes = set.hashes;
        int low = 0;
        int high = size - 1;
        int index = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midHash = hashes[mid];
            if (midHash < hash) {
                low = mid + 1;
            } else if (midHash > hash) {
                high = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        if (index < 0) {
            return ~low;
        }
        Object[] values = set.values;
        if (Objects.equals(key, values[index])) {
            return index;
        }
        int end = index + 1;
        while (end < size && hashes[end] == hash) {
            if (Objects.equals(key, values[end])) {
                return end;
            }
            end++;
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Objects.equals(key, values[i])) {
                return i;
            }
        }
        return ~end;
    }

    public static float coerceAtMost(float value, float maximum) {
        return Math.min(value, maximum);
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }

    /** A HashMap capacity that holds size entries without growing. */
    public static int mapCapacity(int size) {
        return size < 3 ? size + 1 : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }

    /**
     * One history day: {track:[{lat,lng,at}], events:[{kind,place,at,late}], distanceKm,
     * timeAt:[{place,minutes}] (longest first), trips:[{stay,place,from,to,distanceKm}]}; times in
     * epoch ms. timeAt items are (place, minutes) pairs.
     */
    public static Day parseDay(JSONObject json) {
        ArrayList track = new ArrayList();
        JSONArray points = json.optJSONArray("track");
        for (int i = 0; points != null && i < points.length(); i++) {
            JSONObject point = points.optJSONObject(i);
            track.add(new GeoPoint(point.optDouble("lat"), point.optDouble("lng"), point.optLong("at")));
        }
        ArrayList events = new ArrayList();
        JSONArray eventArray = json.optJSONArray("events");
        for (int i = 0; eventArray != null && i < eventArray.length(); i++) {
            JSONObject event = eventArray.optJSONObject(i);
            events.add(new DayEvent(event.optString("kind"), event.isNull("place") ? null : event.optString("place"), event.optLong("at"), event.optBoolean("late")));
        }
        ArrayList timeAt = new ArrayList();
        JSONArray stays = json.optJSONArray("timeAt");
        for (int i = 0; stays != null && i < stays.length(); i++) {
            JSONObject stay = stays.optJSONObject(i);
            timeAt.add(new ChoiceItem(stay.optString("place"), Integer.valueOf(stay.optInt("minutes"))));
        }
        ArrayList trips = new ArrayList();
        JSONArray tripArray = json.optJSONArray("trips");
        for (int i = 0; tripArray != null && i < tripArray.length(); i++) {
            JSONObject trip = tripArray.optJSONObject(i);
            trips.add(new Trip(trip.optBoolean("stay"), trip.isNull("place") ? null : trip.optString("place"), trip.optLong("from"), trip.optLong("to"), trip.optDouble("distanceKm", 0.0)));
        }
        return new Day(track, events, json.optDouble("distanceKm", 0.0), timeAt, trips);
    }

    /** Today's day of a person, the same document as parseDay. */
    public static Day parseDayStats(JSONObject json) {
        return parseDay(json);
    }

    /** The places of a places document: {places:[{id,groupId,ownerId,name,lat,lng,radiusM,activeFrom,activeTo,canEdit}]}. */
    public static ArrayList parsePeople(JSONObject json) {
        ArrayList places = new ArrayList();
        JSONArray array = json.optJSONArray("places");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject place = array.optJSONObject(i);
            places.add(new Place(place.optString("id"), place.isNull("groupId") ? null : place.optString("groupId", null), place.isNull("ownerId") ? null : place.optString("ownerId", null), place.optString("name"), place.optDouble("lat"), place.optDouble("lng"), place.optInt("radiusM", 120), place.isNull("activeFrom") ? null : place.optString("activeFrom", null), place.isNull("activeTo") ? null : place.optString("activeTo", null), place.optBoolean("canEdit", true)));
        }
        return places;
    }

    /** The value kept within 0..maximum, for example a sheet offset while it is dragged. */
    public static float clamp(float value, float maximum) {
        return Math.max(0.0f, Math.min(value, maximum));
    }

    /** Rounds to the nearest int (halves up), as a fix's accuracy is stored. */
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /** value limited to min..max. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Cancels the job of a coroutine context, when the context has one. */
    public static void cancelContext(CoroutineContext context, CancellationException cause) {
        Object job = context.get(JobKey.INSTANCE);
        if (job instanceof Job) {
            ((Job) job).cancel(cause);
        }
    }
}
