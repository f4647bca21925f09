package unnamed;

import org.json.JSONObject;

/**
 * A request that takes one String. kind 10: ask the server to email a sign-in code to the address.
 * The other kinds take the session token and answer my personal share code: 6 fetch it, 5 make a
 * new one (the old one stops working), 7 turn it on, 8 turn it off.
 */
public final class EmailLookupRequest implements Task {
    public final byte kind;
    public final String value;

    public EmailLookupRequest(String value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 10:
                return ApiClient.TYPE_1.requestEmailCode(this.value);
            case 5:
                return ApiClient.sendRequest("POST", "/api/me/code/new", new JSONObject(), this.value);
            case 7:
            case 8:
                try {
                    return ApiClient.sendRequest("POST", "/api/me/code", new JSONObject().put("on", this.kind == 7), this.value);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            default:
                return ApiClient.sendRequest("GET", "/api/me/code", null, this.value);
        }
    }
}
