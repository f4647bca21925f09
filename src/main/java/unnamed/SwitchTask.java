/*
 * Runs one of twenty-six numbered actions, or the default one, when call() is invoked: API
 * requests, screen pushes, clipboard copies and listener or callback cleanup. Several kinds queue
 * further work through AppState.submitTask, passing a task, a callback and an ApiResult with code
 * -1 and an empty JSON body. Kinds 20 and 21 queue another SwitchTask of kind 22 or 19, so one
 * action chains into another. Request kinds return whatever ApiClient or the photo upload
 * produces, while UI and cleanup kinds return Unit.INSTANCE. Any exception thrown inside escapes
 * call() unchanged through rethrow.
 */
package unnamed;

import kotlin.Unit;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.PlaceCrossingReceiver;
import app.whereareyou.TrackingService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One task type for many actions. kind picks the action and fixes the types of both arguments; a
 * mismatch fails with ClassCastException. An unlisted kind is treated as a Dialog and a Task.
 */
public final class SwitchTask implements Task {
    public final byte kind;
    /**
     * Its expected type depends on kind; for example, it is the String token for kinds 4, 6, 9,
     * 14, 15, 22 and 25.
     */
    public final Object firstArg;
    /**
     * Its type also depends on kind; kinds 16 and 19 take the token here instead, so the argument
     * order must match the kind.
     */
    public final Object secondArg;

    /**
     * kind comes last, after both arguments, as in new SwitchTask(token, sharer, (byte) 22).
     */
    public SwitchTask(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object call() {
        // Every branch either returns or throws; the outer try only routes any Throwable through
        // rethrow.
        try {
            byte[] bArrayS;
            switch (this.kind) {
                case 0:
                    TaskOwner taskOwner = (TaskOwner) this.firstArg;
                    ListenerToken listenerToken = (ListenerToken) this.secondArg;
                    ListenerRegistry listenerRegistry = taskOwner.registry;
                    // The removal and the emptiness check happen together under registry.lock.
                    synchronized (listenerRegistry.lock) {
                        // stopListening runs only when this call actually removed the token and
                        // left the set empty; an unknown or already removed token changes nothing.
                        if (listenerRegistry.listeners.remove(listenerToken) && listenerRegistry.listeners.isEmpty()) {
                            listenerRegistry.stopListening();
                        }
                    }
                    return Unit.INSTANCE;
                case 1:
                    SessionState sessionState = (SessionState) this.firstArg;
                    UUID uuid = (UUID) this.secondArg;
                    DatabaseSession databaseSession = sessionState.database;
                    // getClass() throws NullPointerException on a null value, so these calls act
                    // as null checks.
                    databaseSession.getClass();
                    // setTransactionSuccessful is reached only if cancelWork returns normally, and
                    // endTransaction runs in finally either way.
                    databaseSession.beginTransaction();
                    try {
                        String string = uuid.toString();
                        string.getClass();
                        AppUtils.cancelWork(sessionState, string);
                        databaseSession.setTransactionSuccessful();
                    } finally {
                        databaseSession.endTransaction();
                    }
                    // Scheduling runs after the transaction has ended and is skipped if cancelWork
                    // threw, because that exception leaves call().
                    SyncHelper.schedule(sessionState.configuration, sessionState.database, sessionState.schedulers);
                    return Unit.INSTANCE;
                case 2:
                    Task function0 = (Task) this.firstArg;
                    MainActivity mainActivity = (MainActivity) this.secondArg;
                    Unit unit = Unit.INSTANCE;
                    // A null code from the supplier means nothing is copied and no snack is shown.
                    String str = (String) function0.call();
                    if (str != null) {
                        Object systemService = mainActivity.getSystemService(ClipboardManager.class);
                        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Code", str));
                        mainActivity.showSnack("Code copied.", false);
                    }
                    return unit;
                case 3:
                    final BaseScreen inputSource = (BaseScreen) this.firstArg;
                    final EmailHolder nameHolder = (EmailHolder) this.secondArg;
                    Unit unit2 = Unit.INSTANCE;
                    // A null token leaves the screen untouched and queues nothing.
                    final String strN = inputSource.getToken();
                    if (strN != null) {
                        Object obj = nameHolder.value;
                        if (obj != null) {
                            // The send view is marked busy before the request is queued.
                            TrackingHelpers.setBusyText((TextView) obj, "Sending...");
                            ExecutorService executorService = AppState.executor;
                            // StringTask kind 1 does the work with the token, and ActionCallback
                            // kind 1 receives the send view and the screen.
                            AppState.submitTask(new StringTask(strN, (byte) 1), new ActionCallback(nameHolder, inputSource, (byte) 1), new ApiResult(-1, new JSONObject()));
                        } else {
                            // A holder whose value was never set is reported through
                            // throwUninitialized with the name "send".
                            RuntimeChecks.throwUninitialized("send");
                            throw null;
                        }
                    }
                    return unit2;
                case 4:
                    String str2 = (String) this.firstArg;
                    String code = ((InviteCode) this.secondArg).getCode();
                    code.getClass();
                    // The code travels in the JSON body of a DELETE to /api/me, sent with the
                    // token str2.
                    return ApiClient.sendRequest("DELETE", "/api/me", new JSONObject().put("code", code), str2);
                case 5:
                    SignInData signInData = (SignInData) this.firstArg;
                    MainActivity mainActivity2 = (MainActivity) this.secondArg;
                    String str3 = signInData.idToken;
                    mainActivity2.getClass();
                    // The device's default time zone ID, such as "Europe/Paris", goes into the
                    // body.
                    String id = TimeZone.getDefault().getID();
                    id.getClass();
                    String deviceLabel = mainActivity2.getDeviceLabel();
                    String strF = mainActivity2.getPrefs().getDeviceId();
                    str3.getClass();
                    JSONObject jSONObjectPut = new JSONObject().put("idToken", str3).put("timezone", id);
                    jSONObjectPut.getClass();
                    jSONObjectPut.put("deviceLabel", deviceLabel);
                    // deviceId is included only when the prefs hold one.
                    if (strF != null) {
                        jSONObjectPut.put("deviceId", strF);
                    }
                    // The last argument is null here, while other requests pass a token in that
                    // place.
                    return ApiClient.sendRequest("POST", "/api/auth/google", jSONObjectPut, null);
                case 6:
                    String str4 = (String) this.firstArg;
                    String str5 = ((InviteSheet) this.secondArg).groupCode;
                    str5.getClass();
                    // For groupCode "g1" the path becomes "/api/groups/g1/code".
                    return ApiClient.sendRequest("GET", "/api/groups/" + str5 + "/code", null, str4);
                case 7:
                    InviteSheet inviteState = (InviteSheet) this.firstArg;
                    Object obj2 = ((EmailHolder) this.secondArg).value;
                    if (obj2 == null) {
                        RuntimeChecks.throwUninitialized("send");
                        throw null;
                    }
                    TextView textView = (TextView) obj2;
                    EditText editText = inviteState.emailInput;
                    if (editText == null) {
                        RuntimeChecks.throwUninitialized("email");
                        throw null;
                    }
                    String strW = StringSearch.trim(editText.getText().toString()).toString();
                    Locale locale = Locale.ROOT;
                    String lowerCase = strW.toLowerCase(locale);
                    lowerCase.getClass();
                    // The only check is that an @ is present; "ann" fails and shows the hint
                    // instead.
                    if (StringSearch.contains(lowerCase, "@", false)) {
                        String strN2 = inviteState.getToken();
                        if (strN2 != null) {
                            TrackingHelpers.setBusyText(textView, "...");
                            ExecutorService executorService2 = AppState.executor;
                            // ActionTask kind 3 receives the token, the sheet and the normalized
                            // address, and ActionCallback kind 5 receives the send view and the
                            // sheet.
                            AppState.submitTask(new ActionTask(strN2, inviteState, lowerCase, (byte) 3), new ActionCallback(textView, inviteState, (byte) 5), new ApiResult(-1, new JSONObject()));
                        }
                    } else {
                        inviteState.showMessage("Enter their email address.", true);
                    }
                    return Unit.INSTANCE;
                case 8:
                    Callback apiService = (Callback) this.firstArg;
                    String str6 = (String) this.secondArg;
                    // The callback's result is cast to ApiResult; any other type fails with
                    // ClassCastException, which rethrow passes on.
                    return (ApiResult) apiService.invoke(str6);
                case 9:
                    // Fetches places through ApiClient.TYPE_1 for the DayPage's placeId, using the
                    // token.
                    return ApiClient.TYPE_1.getPlaces((String) this.firstArg, ((DayPage) this.secondArg).placeId);
                case 10:
                    MainActivity mainActivity3 = (MainActivity) this.firstArg;
                    // The SwitchTask in secondArg is kept in pendingRingerTask while the system's
                    // notification policy access settings are shown; this kind does not run it
                    // itself.
                    mainActivity3.pendingRingerTask = (SwitchTask) this.secondArg;
                    mainActivity3.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                    return Unit.INSTANCE;
                case 11:
                    // Kinds 11 and 12 behave identically: both hand the UpdateInfo to the
                    // activity's startUpdate.
                    BaseScreen activityHolder = (BaseScreen) this.firstArg;
                    UpdateInfo navigationRequest = (UpdateInfo) this.secondArg;
                    activityHolder.activity.startUpdate(navigationRequest);
                    return Unit.INSTANCE;
                case 12:
                    BaseScreen activityHolderAlt = (BaseScreen) this.firstArg;
                    UpdateInfo navigationRequest2 = (UpdateInfo) this.secondArg;
                    activityHolderAlt.activity.startUpdate(navigationRequest2);
                    return Unit.INSTANCE;
                case 13:
                    BaseScreen activityHolderAlt2 = (BaseScreen) this.firstArg;
                    GroupInfo invitation = (GroupInfo) this.secondArg;
                    MainActivity mainActivity4 = activityHolderAlt2.activity;
                    String str7 = invitation.id;
                    // The sheet gets the group's id and name from the GroupInfo.
                    mainActivity4.pushScreen(new InviteSheet(mainActivity4, str7, invitation.name), true);
                    return Unit.INSTANCE;
                case 14:
                    String str8 = (String) this.firstArg;
                    Bitmap bitmap = (Bitmap) this.secondArg;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        // The bitmap is JPEG-encoded at quality 85 into memory first, so the full
                        // byte count is known before connecting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                        bArrayS = byteArrayOutputStream.toByteArray();
                    } catch (Throwable th7) {
                        try {
                            throw th7;
                        } catch (Throwable th8) {
                            // On failure the stream is closed while the original throwable stays
                            // the primary error.
                            kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, th7);
                            throw th8;
                        }
                    }
                    byteArrayOutputStream.close();
                    HttpURLConnection httpURLConnection = null;
                    String errno = null;
                    byte[] bArr = bArrayS;
                    try {
                        // The upload goes to ApiClient.baseUrl plus /api/me/photo, with a 10 s
                        // connect timeout and a 30 s read timeout.
                        URLConnection uRLConnectionOpenConnection = new URL(ApiClient.baseUrl + "/api/me/photo").openConnection();
                        uRLConnectionOpenConnection.getClass();
                        httpURLConnection = (HttpURLConnection) uRLConnectionOpenConnection;
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setConnectTimeout(10000);
                        httpURLConnection.setReadTimeout(30000);
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.setRequestProperty("Accept", "application/json");
                        // The token is sent as a Bearer header, and the body is raw JPEG bytes
                        // rather than JSON.
                        httpURLConnection.setRequestProperty("Authorization", "Bearer ".concat(str8));
                        httpURLConnection.setRequestProperty("Content-Type", "image/jpeg");
                        // Fixed-length mode sends a Content-Length equal to the encoded size, for
                        // example 48213 bytes, instead of using chunked transfer.
                        httpURLConnection.setFixedLengthStreamingMode(bArr.length);
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            outputStream.write(bArr);
                        } catch (Throwable th3) {
                            try {
                                throw th3;
                            } catch (Throwable th4) {
                                kotlin.io.CloseableKt.closeFinally(outputStream, th3);
                                throw th4;
                            }
                        }
                        outputStream.close();
                        int responseCode = httpURLConnection.getResponseCode();
                        // For status 400 and above the body is read from the error stream, because
                        // getInputStream throws for those codes; the error stream can be null when
                        // there is no body.
                        InputStream errorStream = responseCode >= 400 ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream();
                        if (errorStream != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream, kotlin.text.Charsets.UTF_8), 8192);
                            try {
                                // The whole response is read as UTF-8 text.
                                errno = kotlin.io.TextStreamsKt.readText(bufferedReader);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
                                    throw th2;
                                }
                            }
                            bufferedReader.close();
                        }
                        // A missing body is parsed as "", so a 404 with no body still yields an
                        // ApiResult with code 404.
                        ApiResult apiResponse = new ApiResult(responseCode, ApiClient.parseJsonObject(errno == null ? "" : errno));
                        httpURLConnection.disconnect();
                        return apiResponse;
                    } catch (IOException unused) {
                        ApiResult apiResponse2 = new ApiResult(0, new JSONObject());
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                        return apiResponse2;
                    } catch (Throwable th5) {
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                        throw th5;
                    }
                case 15:
                    String str10 = (String) this.firstArg;
                    // Deletes the editor's place at /api/places/<id> with the token.
                    return ApiClient.sendRequest("DELETE", "/api/places/".concat(((PlaceEditor) this.secondArg).place.id), null, str10);
                case 16:
                    PlaceSetupPage pageController = (PlaceSetupPage) this.firstArg;
                    String str15 = (String) this.secondArg;
                    ApiClient apiClient = ApiClient.TYPE_1;
                    String str16 = (String) pageController.page;
                    // If the page's user matches the stored user id, the user's own places come
                    // from GET /api/places; otherwise getPlaces is asked for that user. For
                    // example, page "u1" with stored "u1" takes the first path, and page "u2"
                    // calls getPlaces(token, "u2").
                    return RuntimeChecks.areEqual(str16, pageController.activity.getPrefs().getUserId()) ? ApiClient.request$default(apiClient, "GET", "/api/places", null, str15, 4) : apiClient.getPlaces(str15, str16);
                case 17:
                    final PlaceSetupPage pageController2 = (PlaceSetupPage) this.firstArg;
                    // The editor opens with the page value, the current nameText and the Place
                    // from secondArg.
                    pageController2.activity.pushScreen(new PlaceEditor(pageController2.activity, (String) pageController2.page, (String) pageController2.nameText, (Place) this.secondArg), true);
                    return Unit.INSTANCE;
                case 18:
                    PlaceSetupPage pageController3 = (PlaceSetupPage) this.firstArg;
                    Object obj3 = ((EmailHolder) this.secondArg).value;
                    if (obj3 == null) {
                        RuntimeChecks.throwUninitialized("button");
                        throw null;
                    }
                    TextView textView2 = (TextView) obj3;
                    EditText editText2 = (EditText) pageController3.auxView;
                    if (editText2 == null) {
                        RuntimeChecks.throwUninitialized("nameInput");
                        throw null;
                    }
                    // A name made only of spaces trims to empty and counts as missing.
                    String strW2 = StringSearch.trim(editText2.getText().toString()).toString();
                    if (strW2.length() == 0) {
                        Page pageBuilder = (Page) pageController3.page;
                        if (pageBuilder != null) {
                            pageBuilder.showMessage("Enter your name.", true);
                        } else {
                            RuntimeChecks.throwUninitialized("page");
                            throw null;
                        }
                    } else {
                        String strN3 = pageController3.getToken();
                        if (strN3 != null) {
                            TrackingHelpers.setBusyText(textView2, "Saving...");
                            ExecutorService executorService3 = AppState.executor;
                            // NameUpdateTask kind 2 sends the trimmed name, and ViewTask kind 6
                            // gets the button, the page controller and the same name.
                            AppState.submitTask(new NameUpdateTask(strN3, strW2, (byte) 2), new ViewTask((byte) 6, textView2, pageController3, strW2), new ApiResult(-1, new JSONObject()));
                        }
                    }
                    return Unit.INSTANCE;
                case 19:
                    final SentItem inviteRecord = (SentItem) this.firstArg;
                    final String str11 = (String) this.secondArg;
                    // Invites of type "code" are cancelled through cancelCodeRequest; any other
                    // type gets a POST of an empty JSON object to /api/invites/<id>/cancel, such
                    // as /api/invites/i7/cancel.
                    if (inviteRecord.type.equals("code")) {
                        String str12 = inviteRecord.id;
                        return ApiClient.cancelCodeRequest(str11, str12);
                    }
                    JSONObject jSONObject = new JSONObject();
                    String str13 = inviteRecord.id;
                    return ApiClient.sendRequest("POST", LayoutUtils.concatThree("/api/invites/", str13, "/cancel"), jSONObject, str11);
                case 20:
                    final SharingPage screenController = (SharingPage) this.firstArg;
                    NewSharer joinRequest = (NewSharer) this.secondArg;
                    Unit unit3 = Unit.INSTANCE;
                    String strN4 = screenController.getToken();
                    if (strN4 != null) {
                        // Chains to kind 22, which calls setViewingPaused for this sharer;
                        // ActionCallback kind 18 gets the screen and the sharer.
                        AppState.submitTask(new SwitchTask(strN4, joinRequest, (byte) 22), new ActionCallback(screenController, joinRequest, (byte) 18), new ApiResult(-1, new JSONObject()));
                    }
                    return unit3;
                case 21:
                    final SharingPage screenController2 = (SharingPage) this.firstArg;
                    SentItem inviteRecord2 = (SentItem) this.secondArg;
                    Unit unit4 = Unit.INSTANCE;
                    final String strN5 = screenController2.getToken();
                    if (strN5 != null) {
                        // Chains to kind 19 with the record first and the token second, the order
                        // in which kind 19 casts them.
                        AppState.submitTask(new SwitchTask(inviteRecord2, strN5, (byte) 19), new DispatchCallback(screenController2, (byte) 11), new ApiResult(-1, new JSONObject()));
                    }
                    return unit4;
                case 22:
                    // setViewingPaused gets the token, the sharer's sharerId and true.
                    return ApiClient.setViewingPaused((String) this.firstArg, ((NewSharer) this.secondArg).sharerId, true);
                case 23:
                    TaskCallback taskCallback = (TaskCallback) this.firstArg;
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.secondArg;
                    // Removal and teardown happen under the registry lock, and the shared callback
                    // is unregistered only when the last entry leaves the map.
                    synchronized (NetworkCallbackRegistry.lock) {
                        Map map = NetworkCallbackRegistry.callbacks;
                        map.remove(taskCallback);
                        if (map.isEmpty()) {
                            Logger2.get().debug(LogTag.TAG, "NetworkRequestConstraintController unregister shared callback");
                            connectivityManager.unregisterNetworkCallback(NetworkCallbackRegistry.sharedCallback);
                            // The cached capabilities and network are cleared, and registered is
                            // reset to false, together with the unregister.
                            NetworkCallbackRegistry.capabilities = null;
                            NetworkCallbackRegistry.network = null;
                            NetworkCallbackRegistry.registered = false;
                        }
                    }
                    return Unit.INSTANCE;
                case 24:
                    ((PlaceMonitor) this.firstArg).processPlace((Place) this.secondArg, true);
                    return Unit.INSTANCE;
                case 25:
                    String str14 = (String) this.firstArg;
                    TrackingService trackingService = (TrackingService) this.secondArg;
                    SharingController controller = TrackingService.controller;
                    Unit unit5 = Unit.INSTANCE;
                    // 4 & 8 is 0, so the token str14 is always the argument passed.
                    ApiResult v = ApiClient.sendRequest("GET", "/api/places", null, (4 & 8) != 0 ? null : str14);
                    // A failed response, or a body without a places array, leaves
                    // trackingService.places unchanged.
                    if (v.isSuccessful()) {
                        JSONArray jSONArray = v.json.optJSONArray("places");
                        if (jSONArray != null) {
                            kotlin.ranges.IntRange intRangeO = kotlin.ranges.RangesKt.until(0, jSONArray.length());
                            ArrayList arrayList = new ArrayList();
                            Iterator it = intRangeO.iterator();
                            while (((kotlin.collections.IntIterator) it).hasNext()) {
                                final int next = ((kotlin.collections.IntIterator) it).nextInt();
                                GeofencePlace geofencePlaceF = null;
                                try {
                                    JSONObject jSONObject2 = jSONArray.getJSONObject(next);
                                    // getString("name") is evaluated first and throws when name is
                                    // absent, so each entry needs a name; the id falls back to
                                    // that name, so {"name":"Home",...} without an id gets the id
                                    // "Home".
                                    String strOptString = jSONObject2.optString("id", jSONObject2.getString("name"));
                                    strOptString.getClass();
                                    String string2 = jSONObject2.getString("name");
                                    string2.getClass();
                                    // lat, lng and radiusM must all be present as numbers; a
                                    // missing one sends this entry to the JSONException branch and
                                    // skips only that entry.
                                    geofencePlaceF = new GeofencePlace(strOptString, string2, jSONObject2.getDouble("lat"), jSONObject2.getDouble("lng"), jSONObject2.getDouble("radiusM"));
                                } catch (JSONException unused3) {
                                }
                                if (geofencePlaceF != null) {
                                    arrayList.add(geofencePlaceF);
                                }
                            }
                            // The new list replaces places even when every entry was skipped and
                            // it is empty.
                            trackingService.places = arrayList;
                            // Geofences are refreshed only when the service is not stopped and
                            // sharing is on.
                            if (!trackingService.stopped) {
                                SharingController controller2 = TrackingService.controller;
                                if (SharingController.isSharing(trackingService)) {
                                    List list = trackingService.places;
                                    list.getClass();
                                    Context applicationContext = trackingService.getApplicationContext();
                                    GeofencingClient geofencingClientA = GeofencingClients.getClient(applicationContext);
                                    // Existing geofences for the PlaceCrossingReceiver broadcast
                                    // with request code 8 are removed first; on API 31 and above,
                                    // one more flag bit is added to the PendingIntent flags.
                                    GeofenceTask geofenceTaskD = geofencingClientA.removeGeofences(PendingIntent.getBroadcast(applicationContext, 8, new Intent(applicationContext, PlaceCrossingReceiver.class), (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0) | 134217728));
                                    // A listener on the removal task, run on Executors2.DEFAULT,
                                    // hands the list, context and client to GeofenceRegistrar kind
                                    // 3.
                                    geofenceTaskD.listeners.add(new GeofenceTask.Listener(Executors2.DEFAULT, new GeofenceRegistrar(list, applicationContext, geofencingClientA, (byte) 3)));
                                    geofenceTaskD.flush();
                                }
                            }
                        } else {
                            return unit5;
                        }
                    }
                    return unit5;
                default:
                    // This branch covers every kind not listed above. The dialog is dismissed
                    // before the task runs, so it is already gone even if the task throws.
                    final Dialog dialog = (Dialog) this.firstArg;
                    final Task function02 = (Task) this.secondArg;
                    dialog.dismiss();
                    function02.call();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException or JSONException, and a ClassCastException
            // from a wrong kind and argument pair, leave call() without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Throws the given exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime; the RuntimeException return
        // type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
