/*
 * Turns the JSON answer of the requests endpoint into a RequestsData value. Each of the three
 * arrays is walked into its own list, and entries that are not objects are skipped. A missing
 * array yields an empty list. Nullable strings and times go through the two helpers at the end.
 */
package unnamed;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the requests document {"waiting":[...], "newOnMap":[...], "sent":[...], "count":n} into
 * RequestsData. Times are ISO-8601 strings; a missing or unreadable time is 0.
 */
public final class Serializer implements Callback {
    @Override
    public final Object invoke(Object value) {
        JSONObject json = (JSONObject) value;
        ArrayList waiting = new ArrayList();
        JSONArray waitingArray = json.optJSONArray("waiting");
        // The null check sits in the loop condition, so a missing or non-array "waiting" value
        // ends the loop at once.
        for (int i = 0; waitingArray != null && i < waitingArray.length(); i++) {
            JSONObject item = waitingArray.optJSONObject(i);
            if (item == null) continue;
            JSONObject person = item.optJSONObject("person");
            // A waiting item without a person object keeps a null reference instead of an empty
            // one.
            PersonRef ref = person == null ? null : new PersonRef(person.optString("id"), person.optString("name"),
                    person.optString("email"), stringOrNull(person, "photoUrl"));
            waiting.add(new WaitingItem(item.optString("type"), item.optString("id"), item.optString("kind"), ref,
                    stringOrNull(item, "groupId"), stringOrNull(item, "groupName"), item.optInt("memberCount"),
                    stringOrNull(item, "code"), time(item, "createdAt")));
        }
        ArrayList newOnMap = new ArrayList();
        JSONArray newArray = json.optJSONArray("newOnMap");
        for (int i = 0; newArray != null && i < newArray.length(); i++) {
            JSONObject item = newArray.optJSONObject(i);
            if (item == null) continue;
            newOnMap.add(new NewSharer(item.optString("id"), item.optString("name"), stringOrNull(item, "photoUrl"), time(item, "since")));
        }
        ArrayList sent = new ArrayList();
        JSONArray sentArray = json.optJSONArray("sent");
        for (int i = 0; sentArray != null && i < sentArray.length(); i++) {
            JSONObject item = sentArray.optJSONObject(i);
            if (item == null) continue;
            sent.add(new SentItem(item.optString("type"), item.optString("id"), item.optString("title"),
                    item.optString("detail"), time(item, "createdAt")));
        }
        // The count falls back to the number of waiting items when absent, so three waiting
        // entries and no "count" key give 3.
        return new RequestsData(waiting, newOnMap, sent, json.optInt("count", waiting.size()));
    }

    private static String stringOrNull(JSONObject json, String key) {
        // A missing key and an explicit JSON null both give null; any other value is turned into
        // its string form.
        return json.isNull(key) ? null : json.optString(key);
    }

    private static long time(JSONObject json, String key) {
        String text = stringOrNull(json, key);
        if (text == null) {
            return 0L;
        }
        try {
            // The text is parsed as an ISO-8601 instant and converted to epoch milliseconds; text
            // that fails to parse gives 0 rather than an error.
            return Instant.parse(text).toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0L;
        }
    }
}
