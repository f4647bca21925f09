/*
 * Posts the sharing flag to /api/me/sharing as {"sharing": true} or {"sharing": false}, authorised
 * by the token, and returns the ApiResult from ApiClient.sendRequest unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells the server whether this phone shares its location (kind 0). */
public final class SharingPushTask implements Task {
    public final String token;
    public final boolean sharing;
    public final byte kind;

    public SharingPushTask(String token, boolean sharing, byte kind) {
        this.token = token;
        this.sharing = sharing;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        try {
            return ApiClient.sendRequest("POST", "/api/me/sharing", new JSONObject().put("sharing", this.sharing), this.token);
        } catch (JSONException e) {
            // Android's put with a boolean rejects only a null key, and this key is a literal, so
            // this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }
}
