package unnamed;

import android.widget.TextView;

import app.whereareyou.MainActivity;

import org.json.JSONObject;

/**
 * Results of requests sent from a button, by kind: 0 an add-someone request (ShareRequestPage),
 * 4 a new group (SignInScreen; its invite sheet opens), 7 a password sign-in (SignInScreen), 10 an emailed sign-in code
 * (ShareRequestPage). The button's busy label is cleared first.
 */
public final class SendCallback implements Callback {
    public final byte kind;
    public final Object button;
    public final BaseScreen screen;
    public final String text;

    public SendCallback(byte kind, Object button, BaseScreen screen, String text) {
        this.kind = kind;
        this.button = button;
        this.screen = screen;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        ApiResult result = (ApiResult) value;
        Object button = this.button instanceof EmailHolder ? ((EmailHolder) this.button).value : this.button;
        TrackingHelpers.setBusyText((TextView) button, null);
        MainActivity activity = this.screen.activity;
        Page page = this.screen instanceof SignInScreen ? ((SignInScreen) this.screen).page : ((ShareRequestPage) this.screen).page;
        if (!result.isSuccessful()) {
            page.showMessage(result.errorMessage(), true);
            return kotlin.Unit.INSTANCE;
        }
        switch (this.kind) {
            case 7:
                activity.saveSession(result.json, this.text);
                break;
            case 10:
                activity.pushScreen(new EmailCodePage(activity, this.text), true);
                break;
            case 4: {
                // The new group is open for invites at once: its invite sheet replaces this form.
                AppState.loadAllSources(activity);
                activity.popIfTop(this.screen);
                JSONObject group = result.json.optJSONObject("group");
                if (group != null) {
                    activity.pushScreen(new InviteSheet(activity, group.optString("id"), this.text), true);
                }
                break;
            }
            case 0:
                // "Add someone": the invite waits for their answer in the app.
                activity.showSnack("Invite sent. They decide in the app.", false);
                AppState.loadAllSources(activity);
                activity.popIfTop(this.screen);
                break;
            default:
                AppState.loadAllSources(activity);
                activity.popIfTop(this.screen);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
