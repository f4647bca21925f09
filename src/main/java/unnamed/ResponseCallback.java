/*
 * Callback for API results on the settings page; kind selects the branch. Kind 0 stores the
 * returned invite code on the page and refreshes the page. Any other kind joins the parsed people
 * into a comma-separated string and adds a value row under myPlacesEnd. An unsuccessful result
 * leaves the page unchanged, and every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.widget.LinearLayout;

import org.json.JSONObject;

public final class ResponseCallback implements Callback {
    public final byte kind;
    public final SettingsPage page;

    public ResponseCallback(SettingsPage settingsPage, byte b) {
        this.kind = b;
        this.page = settingsPage;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        ApiResult apiResult = (ApiResult) obj;
        switch (b) {
            case 0:
                if (apiResult.isSuccessful()) {
                    JSONObject body = apiResult.json;
                    // optString gives an empty string when "code" is absent, so inviteCode can be
                    // set to an empty string.
                    String code = body.optString("code");
                    body.optBoolean("on", true);
                    SettingsPage settingsPage = this.page;
                    settingsPage.inviteCode = code;
                    settingsPage.refresh();
                }
                return unit;
            default:
                if (apiResult.isSuccessful()) {
                    String joined = CollectionUtils.joinToString(ActivityCounter.parsePeople(apiResult.json), ", ", null, null, new ElementFormatter((byte) 8), 30);
                    // An empty join becomes null, so buildValueRow receives null rather than an
                    // empty string when no one is listed.
                    String value = joined.length() == 0 ? null : joined;
                    SettingsPage settingsPage2 = this.page;
                    LinearLayout linearLayout = settingsPage2.myPlacesEnd;
                    // placesEnd must be set before the response arrives. Otherwise RuntimeChecks.throwUninitialized reports
                    // it by name.
                    if (linearLayout != null) {
                        SettingsPage.buildValueRow(settingsPage2, value, 0, 0, linearLayout, 6);
                        return unit;
                    }
                    RuntimeChecks.throwUninitialized("placesEnd");
                    throw null;
                }
                return unit;
        }
    }
}
