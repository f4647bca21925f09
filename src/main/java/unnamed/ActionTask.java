/*
 * Runs one of thirteen small deferred jobs picked by a byte code, for a location-sharing app's
 * screens and tracking service. Each constructor stores a kind and three untyped values, and
 * call() casts those values to the types its branch needs. Network branches return an ApiResult or
 * another client result. UI branches check input, show a message or set busy text, and then queue
 * follow-up work through AppState.submitTask. The default branch stores a location fix and uploads
 * it while holding TrackingHelpers.stateLock, so the caller must pass values whose runtime types
 * match the kind.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.TrackingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import org.json.JSONObject;

/** A small deferred action; {@code kind} selects which one runs and how the three values are used. */
public final class ActionTask implements Task {
    /**
     * Values 0 to 12 each have their own case in call(). Any other value, for example 13 or a
     * negative byte, falls to the default branch, which records and uploads a location fix.
     */
    public final byte kind;
    /**
     * Its type depends on kind: a MainActivity for kinds 0 and 8, a SignInScreen for 12, and an
     * Integer for the default branch. A wrong type fails with ClassCastException inside call().
     */
    public final Object context;
    /**
     * For the default branch this must be the TrackingService, which also serves as the Context
     * for preferences and the database.
     */
    public final Object source;
    /**
     * For the default branch this is the Location being recorded. For kind 8 it is the
     * ResultHolder handed to the update callback.
     */
    public final Object extra;

    /**
     * Builds a kind-8 task, which applies an update through CloudFeatures.applyUpdate and reports
     * through a ResultHolder.
     */
    public ActionTask(final MainActivity context, final UpdateInfo source, final ResultHolder extra) {
        this.kind = 8;
        this.context = context;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Returns Unit.INSTANCE from the UI, tracking and unregister branches, and the request's
     * result from the network branches. Kind 8 returns a user-facing message string.
     */
    @Override
    public final Object call() {
        try {
            final byte kind = this.kind;
            // Used only by kind 4, as the running split position in the name.
            int i = 0;
            switch (kind) {
                default: {
                    final Unit instance = Unit.INSTANCE;
                    // The service is used both as the Context for the sharing check and as the
                    // source of the preferences that hold the device token.
                    final Context context = (TrackingService) this.source;
                    final Location location = (Location) this.extra;
                    final Integer n = (Integer) this.context;
                    final SharingController controller = TrackingService.controller;
                    // If sharing is off, nothing is stored or uploaded, but Unit is still
                    // returned.
                    if (SharingController.isSharing(context)) {
                        // The fix is written to the queue database before the upload step.
                        // Accuracy is rounded with ActivityCounter.roundToInt, and the Integer
                        // taken from context is passed along with latitude, longitude and the fix
                        // time.
                        AppDatabases.controller.getQueueDatabase(context).insertFix(location.getLatitude(), location.getLongitude(), ActivityCounter.roundToInt(location.getAccuracy()), n, location.getTime());
                        final Object lock = TrackingHelpers.stateLock;
                        UploadResult result;
                        // The token read and upload run under stateLock, so calls holding that
                        // lock upload one at a time.
                        synchronized (lock) {
                            // No stored device_token counts as DONE, so no upload is tried and no
                            // retry is scheduled.
                            final String string = context.getApplicationContext().getSharedPreferences("whereareyou", 0).getString("device_token", (String) null);
                            if (string == null) {
                                result = UploadResult.DONE;
                            } else {
                                result = TrackingHelpers.uploadPending(context, string);
                            }
                        }
                        // Only a RETRY result schedules another attempt, and that happens after
                        // the lock is released.
                        if (result == UploadResult.RETRY) {
                            Equality.scheduleRetry(context);
                        }
                    }
                    return instance;
                }
                case 12: {
                    final String email = (String) this.source;
                    final EmailHolder emailHolder = (EmailHolder) this.extra;
                    final SignInScreen signInScreen = (SignInScreen) this.context;
                    final MainActivity activity = signInScreen.activity;
                    final EditText editText = (EditText) emailHolder.value;
                    // The password field must already be bound. A null field ends in
                    // throwUninitialized, and the throw null after it keeps the branch from
                    // falling through.
                    if (editText == null) {
                        RuntimeChecks.throwUninitialized("password");
                        throw null;
                    }
                    final String obj = editText.getText().toString();
                    final String deviceLabel = activity.getDeviceLabel();
                    final String deviceId = activity.getPrefs().getDeviceId();
                    // getClass() serves as a null check, so a null password throws
                    // NullPointerException before any JSON is built.
                    obj.getClass();
                    final JSONObject put = new JSONObject().put("email", (Object) email).put("password", (Object) obj);
                    put.getClass();
                    put.put("deviceLabel", (Object) deviceLabel);
                    // deviceId is added only when the preferences return one, while deviceLabel is
                    // always put.
                    if (deviceId != null) {
                        put.put("deviceId", (Object) deviceId);
                    }
                    // Since 8 & 4 is 0, the body is always the JSON just built. The fourth
                    // argument is null for this login call.
                    final ApiResult sendRequest = ApiClient.sendRequest("POST", "/api/auth/login", (8 & 4) != 0 ? null : put, (String) null);
                    return sendRequest;
                }
                case 11: {
                    final PlaceEditor placeEditor = (PlaceEditor) this.source;
                    final String s = (String) this.extra;
                    final JSONObject jsonObject = (JSONObject) this.context;
                    final Place place = placeEditor.place;
                    final ApiResult sendRequest;
                    // With no place loaded, the request creates a place with POST. Otherwise it
                    // edits the loaded place with PATCH; for id "p7" the path is "/api/places/p7".
                    if (place == null) {
                        jsonObject.getClass();
                        sendRequest = ApiClient.sendRequest("POST", "/api/places", jsonObject, s);
                    } else {
                        final String id = place.id;
                        jsonObject.getClass();
                        sendRequest = ApiClient.sendRequest("PATCH", "/api/places/".concat(id), jsonObject, s);
                    }
                    return sendRequest;
                }
                case 10: {
                    final String s2 = (String) this.source;
                    final Person person = (Person) this.extra;
                    final String s3 = (String) this.context;
                    // Sends the invite to the person's e-mail, with the two strings from source
                    // and context and a false flag.
                    final ApiResult sendInvite = ApiClient.sendInvite(s2, person.email, s3, false);
                    return sendInvite;
                }
                case 9: {
                    final EditText editText2 = (EditText) this.source;
                    final SignInScreen signInScreen2 = (SignInScreen) this.extra;
                    final EmailHolder emailHolder2 = (EmailHolder) this.context;
                    final Unit instance2 = Unit.INSTANCE;
                    // The entered name is trimmed first, so input of only spaces counts as empty.
                    final String obj2 = StringSearch.trim(editText2.getText().toString()).toString();
                    // An empty name only shows an error on the page and returns, with no request
                    // sent.
                    if (obj2.length() == 0) {
                        final Page s4 = signInScreen2.page;
                        if (s4 != null) {
                            s4.showMessage("Give the group a name.", true);
                            return instance2;
                        }
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    } else {
                        final String n2 = signInScreen2.getToken();
                        // With no token from the screen, nothing is submitted and the branch
                        // returns Unit quietly.
                        if (n2 != null) {
                            final TextView textView = (TextView) emailHolder2.value;
                            if (textView == null) {
                                RuntimeChecks.throwUninitialized("create");
                                throw null;
                            }
                            // Sets the button's busy text before the task is queued. The ApiResult
                            // with code -1 and an empty JSON object is the third argument to
                            // submitTask, and SendCallback kind 4 receives the trimmed name.
                            TrackingHelpers.setBusyText(textView, "Creating...");
                            final ExecutorService executor = AppState.executor;
                            AppState.submitTask(new NameUpdateTask(n2, obj2, (byte) 1), new SendCallback((byte) 4, emailHolder2, signInScreen2, obj2), new ApiResult(-1, new JSONObject()));
                        }
                        return instance2;
                    }
                }
                case 8: {
                    final MainActivity mainActivity = (MainActivity) this.context;
                    final UpdateInfo request = (UpdateInfo) this.source;
                    final ResultHolder ref = (ResultHolder) this.extra;
                    final int idle = MainActivity.INITIAL_STATE;
                    // This message is returned when applyUpdate throws any Exception. Otherwise
                    // applyUpdate's own return value replaces it.
                    String message = "The update failed. Try again.";
                    try {
                        message = CloudFeatures.applyUpdate(mainActivity, request, new ActionCallback(ref, mainActivity, (byte) 11));
                    } catch (Exception ignored) {
                    }
                    return message;
                }
                case 7: {
                    final String s12 = (String) this.source;
                    final String s13 = (String) this.extra;
                    final String s14 = (String) this.context;
                    final int idle = MainActivity.INITIAL_STATE;
                    // Null-checks the third string before the push token is registered.
                    s14.getClass();
                    return ApiClient.registerPushToken(s12, s13, s14);
                }
                case 6: {
                    final BooleanFlag booleanFlag = (BooleanFlag) this.source;
                    final ConnectivityManager connectivityManager = (ConnectivityManager) this.extra;
                    final NetworkConstraintCallback callback = (NetworkConstraintCallback) this.context;
                    // The callback is unregistered only while the flag is enabled, and the log
                    // line is written first.
                    if (booleanFlag.enabled) {
                        final String tag = LogTag.TAG;
                        Logger2.get().log(tag, "NetworkRequestConstraintController unregister callback");
                        connectivityManager.unregisterNetworkCallback(callback);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    // Asks for history with the first string, the DayPage's placeId and the
                    // context string, in that order.
                    return ApiClient.TYPE_1.getHistory((String) this.source, ((DayPage) this.extra).placeId, (String) this.context);
                }
                case 4: {
                    final SharingPage sharingPage = (SharingPage) this.source;
                    final GroupInfo groupInfo = (GroupInfo) this.extra;
                    final GroupMember groupMember = (GroupMember) this.context;
                    // The callback of kind 6 is built from the group and member before the message
                    // text is made.
                    final ActionCallback actionCallback = new ActionCallback(groupInfo, groupMember, (byte) 6);
                    final String b = groupMember.name;
                    final String s6 = StringSearch.trim(b).toString();
                    // Split the trimmed name on whitespace and keep its first part.
                    final Matcher matcher = LayoutUtils.compileMatcher("\\s+", s6, s6);
                    final List parts;
                    // With no whitespace, the whole trimmed name is the only part. "Ann" gives
                    // ["Ann"].
                    if (!matcher.find()) {
                        parts = RuntimeChecks.singletonList(s6.toString());
                    } else {
                        final ArrayList<String> list = new ArrayList<String>(10);
                        do {
                            // Each call advances i past the current match. After the loop, the
                            // text from i to the end is added as the last part. "Ann Lee" gives
                            // ["Ann", "Lee"].
                            i = LayoutUtils.addSplitSegment(matcher, s6, i, list);
                        } while (matcher.find());
                        LayoutUtils.addSubstringFrom(i, s6, list);
                        parts = list;
                    }
                    final String s7 = (String) CollectionUtils.firstOrNull(parts);
                    String s8 = s7;
                    if (s7 == null) {
                        s8 = "";
                    }
                    String s9 = s8;
                    // An empty first part, such as from a blank name, falls back to the untrimmed
                    // name.
                    if (s8.length() == 0) {
                        s9 = b;
                    }
                    final String b2 = groupInfo.name;
                    // For member "Ann Lee" in group "Family", the text is "Ann was removed from
                    // Family.".
                    sharingPage.runAction(actionCallback, new StringBuilder(s9).append(" was removed from ").append(b2).append(".").toString());
                    return Unit.INSTANCE;
                }
                case 3: {
                    final String s10 = (String) this.source;
                    final InviteSheet inviteSheet = (InviteSheet) this.extra;
                    final String s11 = (String) this.context;
                    // The invite goes to the group code held by the sheet, with the two strings
                    // given.
                    final ApiResult inviteToGroup = ApiClient.inviteToGroup(s10, inviteSheet.groupCode, s11);
                    return inviteToGroup;
                }
                case 2: {
                    // The screen's submitted value is passed as the third argument.
                    final ApiResult redeemCode = ApiClient.redeemCode((String) this.source, (String) this.extra, ((InviteCodeScreen) this.context).submitted);
                    return redeemCode;
                }
                case 1: {
                    final InviteCode inviteCode = (InviteCode) this.source;
                    final DeleteAccountPage deleteAccountPage = (DeleteAccountPage) this.extra;
                    final EmailHolder emailHolder3 = (EmailHolder) this.context;
                    final Unit instance3 = Unit.INSTANCE;
                    // The code must be exactly 6 characters: "123456" passes, while "12345" shows
                    // "Enter all 6 digits." and sends nothing.
                    if (inviteCode.getCode().length() != 6) {
                        final Page page = deleteAccountPage.page;
                        if (page != null) {
                            page.showMessage("Enter all 6 digits.", true);
                            return instance3;
                        }
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    } else {
                        final String n3 = deleteAccountPage.getToken();
                        // A null token skips the request, and no busy text is set.
                        if (n3 != null) {
                            final Object d = emailHolder3.value;
                            if (d == null) {
                                RuntimeChecks.throwUninitialized("delete");
                                throw null;
                            }
                            TrackingHelpers.setBusyText((TextView) d, "Deleting...");
                            final ExecutorService executor = AppState.executor;
                            // SwitchTask kind 4 gets the token and the entered code, and
                            // ActionCallback kind 2 handles the result.
                            AppState.submitTask(new SwitchTask(n3, inviteCode, (byte) 4), new ActionCallback(emailHolder3, deleteAccountPage, (byte) 2), new ApiResult(-1, new JSONObject()));
                        }
                        return instance3;
                    }
                }
                case 0: {
                    final Task task = (Task) this.source;
                    final MainActivity mainActivity2 = (MainActivity) this.context;
                    final Task task2 = (Task) this.extra;
                    final Unit unit = Unit.INSTANCE;
                    // The second task is called only when the first returns non-null. Its String
                    // result becomes the text shared through a "Share code" chooser.
                    if (task.call() != null) {
                        mainActivity2.startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", (String) task2.call()), (CharSequence) "Share code"));
                    }
                    return unit;
                }
            }
        } catch (Throwable t) {
            // Every throwable from the switch leaves call() as the same object, unwrapped. Checked
            // exceptions from JSONObject.put pass through this way too.
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a kind-0 task. source decides whether to share, and extra supplies the shared text.
     */
    public ActionTask(final Task source, final MainActivity context, final Task extra) {
        this.kind = 0;
        this.source = source;
        this.context = context;
        this.extra = extra;
    }


    /**
     * Builds a task of any kind. The parameters come in source, extra, context order, so callers
     * must follow that order rather than the order of the fields.
     */
    public ActionTask(final Object source, final Object extra, final Object context, final byte kind) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
        this.context = context;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T a no-op, so the original throwable is thrown and the
        // method never returns normally.
        throw (T) thrown;
    }

}
