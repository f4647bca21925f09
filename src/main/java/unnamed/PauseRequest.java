package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pause sent for the groups page, called with the session token. Kind 0: the whole group
 * (POST /api/groups/{id}/pause {paused}). Kind 1: one member (POST /api/sharing/{id}/pause {paused}).
 */
public final class PauseRequest implements Callback {
    public final Object target;
    public final boolean paused;
    public final byte kind;

    public PauseRequest(Object target, boolean paused, byte kind) {
        this.target = target;
        this.paused = paused;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object token) {
        if (kind == 1) {
            return ApiClient.setSharingPaused((String) token, ((GroupMember) target).id, paused);
        }
        try {
            return ApiClient.sendRequest("POST", LayoutUtils.concatThree("/api/groups/", ((GroupInfo) target).id, "/pause"),
                    new JSONObject().put("paused", paused), (String) token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
