package unnamed;

import org.json.JSONObject;

/**
 * The account deletion code. Kind 1 (value = the session token) asks the server to email the code
 * (POST /api/me/delete-code). Kind 2 (value = the DeleteAccountPage) is "Send a new code": it runs
 * kind 1 in the background and shows the result on the page (DispatchCallback kind 2).
 */
public final class StringTask implements Task {
    public final Object value;
    public final byte kind;

    public StringTask(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        if (kind == 2) {
            DeleteAccountPage page = (DeleteAccountPage) value;
            String token = page.getToken();
            // Without a session nothing is sent.
            if (token != null) {
                AppState.submitTask(new StringTask(token, (byte) 1), new DispatchCallback(page, (byte) 2), new ApiResult(-1, new JSONObject()));
            }
            return kotlin.Unit.INSTANCE;
        }
        return ApiClient.sendRequest("POST", "/api/me/delete-code", new JSONObject(), (String) value);
    }
}
