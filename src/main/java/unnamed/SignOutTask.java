package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.whereareyou.MainActivity;

/**
 * Ends this phone's session on the server; with removeDevice the device record goes too. Returns
 * true when the server removed the device, so its stored id is no longer valid.
 */
public final class SignOutTask implements Task {
    public final Context context;
    public final String deviceToken;
    public final boolean removeDevice;
    public final String sessionToken;
    public final String deviceId;
    public final MainActivity activity;

    public SignOutTask(Context context, String deviceToken, boolean removeDevice, String sessionToken, String deviceId, MainActivity activity) {
        this.context = context;
        this.deviceToken = deviceToken;
        this.removeDevice = removeDevice;
        this.sessionToken = sessionToken;
        this.deviceId = deviceId;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        // The session token is preferred; a phone that lost it still signs out with its device token.
        String token = this.sessionToken != null ? this.sessionToken : this.deviceToken;
        if (token == null) {
            return Boolean.FALSE;
        }
        JSONObject body;
        try {
            body = new JSONObject().put("deviceId", this.deviceId).put("removeDevice", this.removeDevice);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ApiResult result = ApiClient.sendRequest("POST", "/api/auth/sign-out", body, token);
        return Boolean.valueOf(result.isSuccessful() && result.json.optBoolean("deviceRemoved"));
    }
}
