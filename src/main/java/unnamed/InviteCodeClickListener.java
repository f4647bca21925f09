package unnamed;


import app.whereareyou.MainActivity;

import org.json.JSONObject;

/**
 * InviteCodeScreen buttons: 0 back; 1 "Continue" with a checked code. Signed out, the code is kept
 * as pending_code (redeemed after sign-in) and the email page opens. In group mode the code is
 * redeemed now.
 */
public final class InviteCodeClickListener implements Task {
    public final byte kind;
    public final InviteCodeScreen screen;

    public InviteCodeClickListener(InviteCodeScreen screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object call() {
        InviteCodeScreen screen = this.screen;
        MainActivity activity = screen.activity;
        if (this.kind == 0) {
            activity.popIfTop(screen);
            return kotlin.Unit.INSTANCE;
        }
        String code = screen.code;
        if (code == null || screen.callback == null) {
            return kotlin.Unit.INSTANCE;
        }
        if (!screen.group) {
            activity.getPrefs().sharedPreferences.edit().putString("pending_code", code).putBoolean("pending_share_back", screen.submitted).apply();
            activity.pushScreen(new ShareRequestPage(activity, screen.callback), true);
            return kotlin.Unit.INSTANCE;
        }
        String token = screen.getToken();
        if (token != null) {
            TrackingHelpers.setBusyText(screen.continueButton, "Sending...");
            AppState.submitTask(new ActionTask(token, code, screen, (byte) 2), new CodeInputListener(screen, (byte) 2), new ApiResult(-1, new JSONObject()));
        }
        return kotlin.Unit.INSTANCE;
    }
}
