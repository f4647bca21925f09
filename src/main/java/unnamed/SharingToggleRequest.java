package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 0: saves one alert setting, {"<key>": value} (POST /api/alerts); the answer is the whole settings object. */
public final class SharingToggleRequest implements Task {
    public final String token;
    public final String key;
    public final boolean value;
    public final byte kind;

    public SharingToggleRequest(String token, String key, boolean value, byte kind) {
        this.token = token;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        try {
            return ApiClient.sendRequest("POST", "/api/alerts", new JSONObject().put(key, value), token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
