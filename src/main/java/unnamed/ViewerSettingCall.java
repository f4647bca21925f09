package unnamed;

/**
 * One viewer's setting, sent for the sharing settings page. Kind 0 pauses or resumes sharing with
 * the viewer (POST /api/sharing/{id}/pause {paused}). Kind 1 allows or stops them turning the
 * ringer up (POST /api/sharing/{id}/volume {allowed}).
 */
public final class ViewerSettingCall implements Task {
    public final String token;
    public final Permission viewer;
    public final boolean value;
    public final byte kind;

    public ViewerSettingCall(String token, Permission viewer, boolean value, byte kind) {
        this.token = token;
        this.viewer = viewer;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        if (kind == 0) {
            return ApiClient.setSharingPaused(token, viewer.userId, value);
        }
        try {
            return ApiClient.sendRequest("POST", "/api/sharing/" + viewer.userId + "/volume", new org.json.JSONObject().put("allowed", value), token);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
