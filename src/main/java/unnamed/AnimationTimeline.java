package unnamed;


import app.whereareyou.MainActivity;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.json.JSONObject;

/**
 * The two ends of the Google choice on the sign-in screens. kind 2: the user went on, so the Play
 * services sign-in (a stand-in here) gives an ID token for the configured client id, which is sent
 * to the server; its answer (invoke) signs in. kind 3: the user cancelled, nothing happens.
 */
public final class AnimationTimeline implements Task, Callback {
    public final byte kind;
    public final BaseScreen screen;

    public AnimationTimeline(BaseScreen screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object call() {
        if (this.kind != 2) {
            return kotlin.Unit.INSTANCE;
        }
        MainActivity activity = this.screen.activity;
        String clientId = activity.getPrefs().sharedPreferences.getString("google_client_id", null);
        String idToken = SignInHubActivity.requestIdToken(activity, clientId);
        if (idToken != null) {
            AppState.submitTask(new SwitchTask(new SignInData(idToken), activity, (byte) 5), this, new ApiResult(-1, new JSONObject()));
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The answer of POST /api/auth/google: the same session document as the other sign-ins. */
    @Override
    public final Object invoke(Object value) {
        ApiResult result = (ApiResult) value;
        MainActivity activity = this.screen.activity;
        if (result.isSuccessful()) {
            activity.saveSession(result.json, result.json.optString("email"));
        } else {
            activity.showSnack(result.errorMessage(), true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
