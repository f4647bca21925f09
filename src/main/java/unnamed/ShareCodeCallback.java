package unnamed;

import android.view.View;

import org.json.JSONObject;

/**
 * ShareCodeScreen callbacks: 2 an answer holding my code ({code, on}) is shown, or the retry row
 * on failure; 3 the "Code is on" switch changed, so the new state is sent.
 */
public final class ShareCodeCallback implements Callback {
    public final byte kind;
    public final ShareCodeScreen screen;

    public ShareCodeCallback(ShareCodeScreen screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object value) {
        ShareCodeScreen screen = this.screen;
        if (this.kind == 2) {
            ApiResult result = (ApiResult) value;
            if (result.isSuccessful()) {
                screen.bindState(new CodeInfo(result.json.optString("code"), result.json.optBoolean("on")));
            } else {
                screen.retryView.setVisibility(View.VISIBLE);
                screen.activity.showSnack(result.errorMessage(), false);
            }
        } else {
            boolean on = (Boolean) value;
            String token = screen.getToken();
            CodeInfo code = screen.codeState;
            if (token != null && (code == null || code.enabled != on)) {
                AppState.submitTask(new EmailLookupRequest(token, on ? (byte) 7 : (byte) 8), new ShareCodeCallback(screen, (byte) 2), new ApiResult(-1, new JSONObject()));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
