/*
 * Runs the code page's buttons and its verify request by kind. The request kind builds a JSON body
 * from the page's email, the code in the boxes, this device's label and time zone, then posts it
 * to the verify endpoint.
 */
package unnamed;

import app.whereareyou.MainActivity;

import java.util.TimeZone;

import org.json.JSONObject;

/**
 * EmailCodePage actions: 0 back, 1 confirm, 2 "Different email" (back to the email page), 3 "Use
 * my password", 5 the background request that checks the code and signs in.
 */
public final class CodePageAction implements Task {
    public final byte kind;
    public final EmailCodePage page;

    public CodePageAction(EmailCodePage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object call() {
        EmailCodePage page = this.page;
        MainActivity activity = page.activity;
        switch (this.kind) {
            case 0:
            // Both back and "Different email" go through popIfTop, which is passed this page.
            case 2:
                activity.popIfTop(page);
                return kotlin.Unit.INSTANCE;
            case 1:
                page.onConfirm();
                return kotlin.Unit.INSTANCE;
            case 3:
                activity.pushScreen(new SignInScreen(activity, page.email), true);
                return kotlin.Unit.INSTANCE;
            // Kind 5 and any other kind not listed above fall through to sending the request.
            default:
                try {
                    JSONObject body = new JSONObject().put("email", page.email).put("code", page.codeBoxes.getCode())
                            .put("deviceLabel", activity.getDeviceLabel()).put("timezone", TimeZone.getDefault().getID());
                    String deviceId = activity.getPrefs().getDeviceId();
                    // The device id is added only when the prefs hold one; otherwise the body goes
                    // without it.
                    if (deviceId != null) {
                        body.put("deviceId", deviceId);
                    }
                    return ApiClient.sendRequest("POST", "/api/auth/email-code/verify", body, null);
                } catch (Exception e) {
                    // JSONException from put is checked, so it and any request failure are
                    // rethrown unchecked to fit call().
                    throw new RuntimeException(e);
                }
        }
    }
}
