/*
 * Callback that finishes two share flows once their API results arrive, selected by kind. For a
 * join it clears the stored pending code and share-back flag. It then either opens a
 * JoinRequestScreen from the two JSON responses or reports the error and refreshes status. For a
 * pause toggle it either shows the error and refreshes the settings page, or shows a confirmation
 * naming the viewer by first word and reloads the sharing and people sources.
 */
package unnamed;

import kotlin.Unit;


import app.whereareyou.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * kind 0 handles a pair of join results for MainActivity with a String payload. Any other kind
 * handles a pause toggle for SharingSettingsPage with the viewer (a Permission) as payload.
 */
public final class ShareResultHandler implements Callback {
    public final byte kind;
    public final Object owner;
    /**
     * In kind 0 it is handed to JoinRequestScreen; otherwise true selects the "Paused for" message
     * and false the "can see you again" message.
     */
    public final boolean flag;
    public final Object payload;

    public ShareResultHandler(byte kind, Object owner, Object payload, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.payload = payload;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.payload;
        Object obj3 = this.owner;
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) obj3;
                String str = (String) obj2;
                ChoiceItem res = (ChoiceItem) obj;
                int i = MainActivity.INITIAL_STATE;
                // Throws NullPointerException if the result pair is null.
                res.getClass();
                ApiResult apiResult = (ApiResult) res.first;
                ApiResult apiResult2 = (ApiResult) res.second;
                // Both pending keys are cleared before the results are checked, so they are gone
                // whichever way the join ends.
                mainActivity.getPrefs().sharedPreferences.edit().putString("pending_code", null).apply();
                mainActivity.getPrefs().sharedPreferences.edit().putBoolean("pending_share_back", false).apply();
                // The screen opens only when both calls succeeded; the first response supplies the
                // member info, the second the join status and request id.
                if (apiResult.isSuccessful() && apiResult2.isSuccessful()) {
                    ExecutorService executorService = AppState.executor;
                    AppState.loadAllSources(mainActivity);
                    MemberInfo u = TrackingHelpers.parseInviteStatus(apiResult.json);
                    JSONObject json = apiResult2.json;
                    // The screen's joined flag is true only when the second response's status is
                    // exactly "joined".
                    boolean areEqual = RuntimeChecks.areEqual(json.optString("status"), "joined");
                    String readString = IndexChecks.readString(json, "requestId");
                    boolean z = this.flag;
                    mainActivity.setRootScreen(new JoinRequestScreen(mainActivity, u, areEqual, z, true, readString, str));
                    return unit;
                }
                // Only the second result's error is shown; if just the first failed, no message
                // appears before the status refresh.
                if (!apiResult2.isSuccessful()) {
                    mainActivity.showSnack(apiResult2.errorMessage(), false);
                }
                MainActivity.refreshStatus(3, mainActivity);
                return unit;
            }
            default: {
                SharingSettingsPage sharingSettingsPage = (SharingSettingsPage) obj3;
                Permission place = (Permission) obj2;
                ApiResult apiResult3 = (ApiResult) obj;
                apiResult3.getClass();
                boolean successful = apiResult3.isSuccessful();
                MainActivity mainActivity2 = sharingSettingsPage.activity;
                if (!successful) {
                    String errorMessage = apiResult3.errorMessage();
                    int i = MainActivity.INITIAL_STATE;
                    mainActivity2.showSnack(errorMessage, false);
                    sharingSettingsPage.refresh();
                    return unit;
                }
                String str2 = place.name;
                boolean z2 = this.flag;
                String str3 = "";
                String str4;
                // Only the first word of the label is shown; the whole label is used when it is empty.
                if (z2) {
                    // For example, a name "  Blue Team " trims to "Blue Team", splits on
                    // whitespace into "Blue" and "Team", and the message becomes "Paused for
                    // Blue."
                    String trimmed = StringSearch.trim(str2).toString();
                    Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                    List list;
                    // With no whitespace, the whole trimmed name is the single word.
                    if (!matcher.find()) {
                        list = RuntimeChecks.singletonList(trimmed.toString());
                    } else {
                        ArrayList arrayList = new ArrayList(10);
                        int i2 = 0;
                        do {
                            i2 = LayoutUtils.addSplitSegment(matcher, trimmed, i2, arrayList);
                        } while (matcher.find());
                        LayoutUtils.addSubstringFrom(i2, trimmed, arrayList);
                        list = arrayList;
                    }
                    String str5 = (String) CollectionUtils.firstOrNull(list);
                    if (str5 != null) {
                        str3 = str5;
                    }
                    // str2 is the untrimmed name, used only when the first word comes out empty.
                    str4 = LayoutUtils.concatThree("Paused for ", str3.length() != 0 ? str3 : str2, ".");
                } else {
                    String trimmed2 = StringSearch.trim(str2).toString();
                    Matcher matcher2 = LayoutUtils.compileMatcher("\\s+", trimmed2, trimmed2);
                    List list2;
                    if (!matcher2.find()) {
                        list2 = RuntimeChecks.singletonList(trimmed2.toString());
                    } else {
                        ArrayList arrayList2 = new ArrayList(10);
                        int i3 = 0;
                        do {
                            i3 = LayoutUtils.addSplitSegment(matcher2, trimmed2, i3, arrayList2);
                        } while (matcher2.find());
                        LayoutUtils.addSubstringFrom(i3, trimmed2, arrayList2);
                        list2 = arrayList2;
                    }
                    String str6 = (String) CollectionUtils.firstOrNull(list2);
                    if (str6 != null) {
                        str3 = str6;
                    }
                    // Uses the same word choice as above, giving e.g. "Blue can see you again."
                    str4 = (str3.length() != 0 ? str3 : str2).concat(" can see you again.");
                }
                int i4 = MainActivity.INITIAL_STATE;
                mainActivity2.showSnack(str4, false);
                ExecutorService executorService2 = AppState.executor;
                // After a successful toggle only the sharing and people sources are reloaded,
                // while the join path reloads all of them.
                AppState.loadSources(mainActivity2, DataSource.SHARING, DataSource.PEOPLE);
                return unit;
            }
        }
    }
}
