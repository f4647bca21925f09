package unnamed;

import org.json.JSONObject;

/**
 * A request with two Strings. kind 0: look up an invite code (code, token or null). kind 1: create a
 * group (token, name). kind 2: set my name (token, name). kind 3: remove my photo (token, unused).
 * kind 4: cancel my request to join (token, request id).
 */
public final class NameUpdateTask implements Task {
    public final byte kind;
    public final String first;
    public final String second;

    public NameUpdateTask(String first, String second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        try {
            switch (this.kind) {
                case 0:
                    return ApiClient.TYPE_1.getCode(this.first, this.second);
                case 1:
                    return ApiClient.sendRequest("POST", "/api/groups", new JSONObject().put("name", this.second), this.first);
                case 3:
                    return ApiClient.sendRequest("DELETE", "/api/me/photo", null, this.first);
                case 4:
                    return ApiClient.cancelCodeRequest(this.first, this.second);
                default:
                    return ApiClient.sendRequest("POST", "/api/me/name", new JSONObject().put("name", this.second), this.first);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
