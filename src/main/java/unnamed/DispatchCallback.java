/*
 * Wraps one target object with a kind byte; invoke casts both the target and its argument
 * according to that kind, then runs the matching handler. Most handlers take an ApiResult. On
 * success they store data, reload sources through AppState.loadSources and confirm; on failure
 * they show the error on the page or as a snack. Kinds 0, 4 and 5 return a value (a string, the
 * result of ApiClient.sendRequest and the map icon key); the others return Unit. The target must
 * have the type its kind expects, or invoke fails with ClassCastException.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.whereareyou.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class DispatchCallback implements Callback {
    // Selects which callback body accept runs for the target.
    public final byte kind;
    /**
     * Receiver for the selected handler; each case casts it to its own type, so target and kind
     * must be chosen together.
     */
    public final Object target;

    /**
     * Builds a kind 6 callback, so invoke completes the given handle.
     */
    public DispatchCallback(CompletionHandle handle, PendingTask task) {
        this.kind = (byte) 6;
        this.target = handle;
    }

    @Override
    public final Object invoke(Object obj) {
        // Returned by every case except 0, 4 and 5, which return a string, the request result and
        // the icon key.
        Unit unit = Unit.INSTANCE;
        // Shared by cases 10 and 11, which both reload the REQUESTS source after a cancellation
        // succeeds.
        DataSource dataSource = DataSource.REQUESTS;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                BaseCollection collection = (BaseCollection) obj2;
                // An element identical to the collection prints as a placeholder instead of its
                // own string form.
                return obj == collection ? "(this Collection)" : String.valueOf(obj);
            case 1:
                AlertsScreen alertsScreen = (AlertsScreen) obj2;
                ApiResult apiResult = (ApiResult) obj;
                // The getClass call fails fast with NullPointerException on a null result before
                // any screen state changes; later cases use the same check.
                apiResult.getClass();
                // On failure, settings already loaded stay in place; the loading state is set only
                // when nothing was loaded before, and the screen re-renders either way.
                if (apiResult.isSuccessful()) {
                    alertsScreen.settings = apiResult.json;
                } else if (alertsScreen.settings == null) {
                    alertsScreen.loading = true;
                }
                alertsScreen.render();
                return unit;
            case 2:
                DeleteAccountPage deleteAccountPage = (DeleteAccountPage) obj2;
                ApiResult apiResult2 = (ApiResult) obj;
                apiResult2.getClass();
                Page page = deleteAccountPage.page;
                if (page != null) {
                    // Success shows a neutral confirmation; failure shows the result's error text
                    // and flags it as an error.
                    page.showMessage(apiResult2.isSuccessful() ? "A new code is on its way." : apiResult2.errorMessage(), !apiResult2.isSuccessful());
                    return unit;
                }
                // Reached only when page is unset: the field name goes to RuntimeChecks, and throw
                // null keeps the branch from falling through.
                RuntimeChecks.throwUninitialized("page");
                throw null;
            case 3:
                EmailHolder emailHolder = (EmailHolder) obj2;
                boolean booleanValue = (Boolean) obj;
                Object view = emailHolder.value;
                if (view != null) {
                    ((View) view).setAlpha(booleanValue ? 0.6f : 1.0f);
                    return unit;
                }
                RuntimeChecks.throwUninitialized("google");
                throw null;
            case 4:
                GroupInfo groupInfo = (GroupInfo) obj2;
                String str = (String) obj;
                str.getClass();
                // Example: group id 42 gives a POST to /api/groups/42/leave with an empty JSON
                // body, and the argument string is passed as the last parameter.
                return ApiClient.sendRequest("POST", LayoutUtils.concatThree("/api/groups/", groupInfo.id, "/leave"), new JSONObject(), str);
            case 5:
                PeopleMap peopleMap = (PeopleMap) obj2;
                MapPin mapPin = (MapPin) obj;
                mapPin.getClass();
                return peopleMap.iconKey(mapPin);
            case 6:
                CompletionHandle handle = (CompletionHandle) obj2;
                Throwable th = (Throwable) obj;
                // The handle is completed with null whatever throwable is passed in.
                handle.complete(null);
                return unit;
            case 7:
                PhotoPage photoPage = (PhotoPage) obj2;
                ApiResult apiResult3 = (ApiResult) obj;
                apiResult3.getClass();
                // On failure only the error is shown, and the photo views are left as they were.
                if (!apiResult3.isSuccessful()) {
                    Page page2 = photoPage.page;
                    if (page2 != null) {
                        page2.showMessage(apiResult3.errorMessage(), true);
                        return unit;
                    }
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                ExecutorService executor = AppState.executor;
                MainActivity main = photoPage.activity;
                // On success the PEOPLE source is reloaded before the face holder is rebuilt.
                AppState.loadSources(main, DataSource.PEOPLE);
                ViewGroup viewGroup = photoPage.faceHolder;
                if (viewGroup != null) {
                    // Old content is cleared so the new tile, sized to fill the holder, becomes
                    // its only child.
                    viewGroup.removeAllViews();
                    ViewGroup viewGroup2 = photoPage.faceHolder;
                    if (viewGroup2 != null) {
                        UiFactory ui = main.getUi();
                        String displayName = photoPage.displayName();
                        String name = main.getPrefs().getName();
                        // Fall back to the page's display name when no name is stored.
                        viewGroup2.addView(ui.createImageTile(displayName, name == null ? photoPage.displayName() : name, null, null, 138, 47), new FrameLayout.LayoutParams(-1, -1));
                        View view2 = photoPage.initialsRow;
                        if (view2 != null) {
                            // The initials row also gives up its layout space.
                            view2.setVisibility(View.GONE);
                            Page page3 = photoPage.page;
                            if (page3 != null) {
                                page3.showMessage("Photo removed.", false);
                                return unit;
                            }
                        } else {
                            RuntimeChecks.throwUninitialized("initialsRow");
                            throw null;
                        }
                    } else {
                        RuntimeChecks.throwUninitialized("faceHolder");
                        throw null;
                    }
                } else {
                    RuntimeChecks.throwUninitialized("faceHolder");
                    throw null;
                }
                // Reached when the initials row exists but page is unset.
                RuntimeChecks.throwUninitialized("page");
                throw null;
            case 8:
                Context context = (Context) obj2;
                Void result = (Void) obj;
                // Mode 0 is MODE_PRIVATE, and apply writes the flag asynchronously.
                context.getApplicationContext().getSharedPreferences("whereareyou", 0).edit().putBoolean("instant_places", true).apply();
                return unit;
            case 9:
                PlaceSetupPage placeSetupPage = (PlaceSetupPage) obj2;
                ApiResult apiResult4 = (ApiResult) obj;
                apiResult4.getClass();
                if (apiResult4.isSuccessful()) {
                    // A successful result replaces the list with the parsed entries and redraws.
                    placeSetupPage.container = ActivityCounter.parsePeople(apiResult4.json);
                    placeSetupPage.refreshPlaces();
                    return unit;
                }
                // On failure with no list loaded yet, the page switches to edit mode; if a list is
                // already shown, it is kept and only the error appears.
                if (((ArrayList) placeSetupPage.container) == null) {
                    placeSetupPage.editMode = true;
                } else {
                    String errorMessage = apiResult4.errorMessage();
                    int idle = MainActivity.INITIAL_STATE;
                    placeSetupPage.activity.showSnack(errorMessage, false);
                }
                placeSetupPage.refreshPlaces();
                return unit;
            case 10:
                JoinRequestScreen dialogViewAdapter = (JoinRequestScreen) obj2;
                ApiResult apiResult5 = (ApiResult) obj;
                apiResult5.getClass();
                if (apiResult5.isSuccessful()) {
                    ExecutorService executor2 = AppState.executor;
                    // Reloads the REQUESTS source before confirming the cancellation.
                    AppState.loadSources(dialogViewAdapter.activity, dataSource);
                    dialogViewAdapter.activity.showSnack("Request cancelled.", false);
                    // During setup (right after sign-in) the setup steps go on with status refresh 3,
                    // otherwise the people screen.
                    if (dialogViewAdapter.accountCreated) {
                        MainActivity.refreshStatus(3, dialogViewAdapter.activity);
                    } else {
                        dialogViewAdapter.activity.showPeopleScreen();
                    }
                } else {
                    Page page4 = dialogViewAdapter.page;
                    if (page4 != null) {
                        page4.showMessage(apiResult5.errorMessage(), true);
                    } else {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                }
                return unit;
            case 11:
                SharingPage sharingPage = (SharingPage) obj2;
                MainActivity mainActivity = sharingPage.activity;
                ApiResult apiResult6 = (ApiResult) obj;
                apiResult6.getClass();
                if (apiResult6.isSuccessful()) {
                    int idle2 = MainActivity.INITIAL_STATE;
                    mainActivity.showSnack("Request cancelled.", false);
                    ExecutorService executor3 = AppState.executor;
                    // Reloads both the REQUESTS and INVITES sources after confirming.
                    AppState.loadSources(mainActivity, dataSource, DataSource.INVITES);
                    return unit;
                }
                Page page5 = sharingPage.page;
                if (page5 != null) {
                    page5.showMessage(apiResult6.errorMessage(), true);
                    return unit;
                }
                RuntimeChecks.throwUninitialized("page");
                throw null;
            case 12:
                Holder holder = (Holder) obj2;
                EventData eventData = (EventData) obj;
                eventData.getClass();
                // Replaces any event held before with the one passed in.
                holder.event = eventData;
                return unit;
            default:
                SharingSettingsPage sharingSettingsPage = (SharingSettingsPage) obj2;
                ApiResult apiResult7 = (ApiResult) obj;
                apiResult7.getClass();
                // On failure the error is shown and the volume list is redrawn from
                // AppState.groupState.
                if (!apiResult7.isSuccessful()) {
                    MainActivity mainActivity2 = sharingSettingsPage.activity;
                    String errorMessage2 = apiResult7.errorMessage();
                    int idle3 = MainActivity.INITIAL_STATE;
                    mainActivity2.showSnack(errorMessage2, false);
                    sharingSettingsPage.renderVolumeList(AppState.groupState);
                }
                ExecutorService executor4 = AppState.executor;
                // Runs for both outcomes: the SHARING source is reloaded and Equality.sync is
                // called with the activity.
                AppState.loadSources(sharingSettingsPage.activity, DataSource.SHARING);
                Equality.sync(sharingSettingsPage.activity);
                return unit;
        }
    }

    /**
     * General constructor; kind picks the case in invoke, and target must have the type that case
     * casts to.
     */
    public DispatchCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
