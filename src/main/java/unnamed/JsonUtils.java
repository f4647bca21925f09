package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/** Lenient readers for the server's JSON documents. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The string under key, or null when it is absent or JSON null. */
    public static String optStringOrNull(JSONObject json, String key) {
        if (json.isNull(key)) return null;
        return json.optString(key, null);
    }

    /** An ISO-8601 instant as epoch milliseconds; null for null or text that does not parse. */
    public static Long parseTime(String text) {
        if (text == null) return null;
        try {
            return Instant.parse(text).toEpochMilli();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The objects of an array, skipping other items; a null array gives none. */
    public static List<JSONObject> objectsOf(JSONArray array) {
        ArrayList<JSONObject> objects = new ArrayList<>();
        if (array == null) return objects;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                objects.add(item);
            }
        }
        return objects;
    }

    /** The strings of an array; a null array gives none. */
    public static List<String> stringsOf(JSONArray array) {
        ArrayList<String> strings = new ArrayList<>();
        if (array == null) return strings;
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                strings.add(array.optString(i));
            }
        }
        return strings;
    }
}
