/*
 * Runs the app's single-activity UI: a root FrameLayout holds a container for BaseScreen views, a
 * bottom snackbar and an offline overlay on top. Screens move through a back stack plus a map of
 * cached screens; setRootScreen, showPeopleScreen, pushScreen and popScreen attach, hide or
 * destroy views and forward lifecycle calls to each screen. onCreate restores cached state into
 * AppState and picks the first screen from the session and setup flags in prefs. saveSession,
 * requireSetupSteps and signOut move between screens using the same flags. Background work goes to
 * AppState.submitTask with callbacks, and refreshRunnable redraws after state changes.
 */
package app.whereareyou;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;
import org.maplibre.android.MapLibre;

import unnamed.ConnectivityCallback;
import unnamed.InvitesData;
import unnamed.MainAction;
import unnamed.AppState;
import unnamed.ResultCallback;
import unnamed.SharingPushTask;
import unnamed.ActivityRunnable;
import unnamed.SwitchTask;
import unnamed.ListHelpers;
import unnamed.UpdateInfo;
import unnamed.BackCallback;
import unnamed.CloudFeatures;
import unnamed.AppConfig;
import unnamed.Task;
import unnamed.InsetsListener;
import unnamed.Palette;
import unnamed.ShareResultHandler;
import unnamed.AppInfo;
import unnamed.SharingPage;
import unnamed.TrackingHelpers;
import unnamed.LocationPermissionStep;
import unnamed.PointsDatabaseTask;
import unnamed.UserProfile;
import unnamed.SignOutTask;
import unnamed.PersonScreen;
import unnamed.BackDispatcher;
import unnamed.SharingController;
import unnamed.ResultForwarder;
import unnamed.InsetsHelper;
import unnamed.ScreenKey;
import unnamed.Equality;
import unnamed.TaskResultSource;
import unnamed.NotificationPermissionPage;
import unnamed.ScreenStack;
import unnamed.FunctionRef;
import unnamed.Executors2;
import unnamed.PopListener;
import unnamed.PushListener;
import unnamed.MapIntroScreen;
import unnamed.ResultHolder;
import unnamed.TokenFetchTask;
import unnamed.RuntimeChecks;
import unnamed.OnboardingStepListener;
import unnamed.DispatchTask;
import unnamed.UiFactory;
import unnamed.PeopleTab;
import unnamed.PendingCodeTask;
import unnamed.CachedMapHolder;
import unnamed.ActionCallback;
import unnamed.ApiResult;
import unnamed.TaskResult;
import unnamed.TaskRunner;
import unnamed.WelcomeScreen;
import unnamed.GroupState;
import unnamed.PlaceSetupPage;
import unnamed.BatterySetupPage;
import unnamed.ActionTask;
import unnamed.RequestsData;
import unnamed.AlertDialogs;
import unnamed.PeopleMap;
import unnamed.PinAnimationView;
import unnamed.LayoutUtils;
import unnamed.SyncTask;
import unnamed.LazyValue;
import unnamed.OfflineHideAction;
import unnamed.PrefsStore;
import unnamed.OfflineOverlay;
import unnamed.BaseScreen;

public final class MainActivity extends Activity {
    public PrefsStore prefs;
    public UiFactory ui;
    public FrameLayout root;
    public FrameLayout container;
    public TextView snackbar;
    public OfflineOverlay offlineBanner;
    public Dialog dialog;
    /**
     * True between onResume and onPause. attachScreen and detachScreen read it so a screen only
     * gets onResume or onPause when that matches the activity's own state.
     */
    public boolean resumed;
    /**
     * applyInsets gives screens topInset and the larger of bottomInset and extraInset, but pads
     * the offline overlay with bottomInset alone.
     */
    public int topInset;
    public int bottomInset;
    public int extraInset;
    /**
     * Set just before the request with code 10 in setSharing. onRequestPermissionsResult acts on
     * code 10 only while this is set, then clears it.
     */
    public boolean awaitingLocationPermission;
    /**
     * Set by dismissOffline and cleared when the online state changes. While it is set,
     * updateOnlineState does not schedule the overlay again.
     */
    public boolean offlineDismissed;
    /**
     * Null until the first updateOnlineState call, so that first call always counts as a change.
     */
    public Boolean lastOnline;
    public boolean restoring;
    /**
     * Picks the poll delay in onResume: 5000 ms when true, 15000 ms otherwise.
     */
    public boolean fastPolling;
    /**
     * Snapshot of AppState.groupState, taken in onResume just before sources reload.
     */
    public GroupState lastSharing;
    /**
     * Set in onResume when a plain refresh starts. setSharing and signOut clear it.
     */
    public boolean refreshPending;
    public int pendingWork;
    /**
     * Set to true when an animated push or pop starts.
     */
    public boolean transitioning;
    /**
     * Timestamps from uptimeMillis for the 450 ms guards in pushScreen and popScreen. They ignore
     * repeated pushes of the same screen class and repeated backs.
     */
    public long lastPushAt;
    public long lastBackAt;
    /**
     * Consumed in onResume. It runs only if Do Not Disturb policy access is granted, otherwise a
     * snack explains why. It is nulled either way, so it is tried once.
     */
    public SwitchTask pendingRingerTask;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Deque of screens: the last element is the visible top and the first is the root. popScreen
     * reads the raw elements, head and wrapIndex to find the new top.
     */
    public final ScreenStack screenStack = new ScreenStack();
    /**
     * Keyed by ScreenKey in insertion order. setRootScreen and showPeopleScreen hide screens with
     * a non-null cache key instead of destroying them. All of them are destroyed only when an
     * uncached root is set.
     */
    public final LinkedHashMap cachedScreens = new LinkedHashMap();
    public final PathInterpolator interpolator = new PathInterpolator(0.2f, 0f, 0f, 1);
    public final DispatchTask pollRunnable = new DispatchTask(this, (byte) 7);
    public final MainAction refreshRunnable = new MainAction(this, (byte) 1);
    public final ActivityRunnable hideSnackRunnable = new ActivityRunnable(this, (byte) 0);
    /**
     * Gives the ConnectivityManager on first use. It is shared by isOnlineNow and by the network
     * callback's register and unregister calls.
     */
    public final LazyValue connectivityLazy = new LazyValue(new MainAction(this, (byte) 2));
    /**
     * Posted 3000 ms after going offline. It is cancelled by coming online, dismissing, pausing or
     * any later updateOnlineState call.
     */
    public final ActivityRunnable showOfflineRunnable = new ActivityRunnable(this, (byte) 1);
    public final ConnectivityCallback networkCallback = new ConnectivityCallback(this, (byte) 1);
    /**
     * Static, so it outlives the activity and is shared by all instances. saveSession and signOut
     * reset it to 0 so the next registerPushToken call is not throttled.
     */
    public static volatile long lastPushRegisteredAt;
    public static final int INITIAL_STATE = 0;

    /**
     * Only the low bit of i is used: an even i skips the location step, an odd i enforces it. For
     * example, handlePendingCode passes 3; 3 & 1 is 1, so requireSetupSteps gets z=false and
     * checks location. The notification step is always checked.
     */
    public static void refreshStatus(int i, MainActivity mainActivity) {
        mainActivity.requireSetupSteps((i & 1) == 0, false);
    }

    /**
     * Each call resets the text, cancels any running animation and restarts the hide timer. A
     * second snack shown within the timeout replaces the first and gets its full duration. The
     * view starts 12 dp low and slides up and fades in over 180 ms. It hides after 5000 ms when
     * long_ is true and 2800 ms otherwise. The repeated null checks throw if onCreate has not
     * built the snackbar yet.
     */
    public final void showSnack(String msg, boolean long_) {
        TextView textView = this.snackbar;
        if (textView == null) {
            RuntimeChecks.throwUninitialized("snack");
            throw null;
        }
        textView.setText(msg);
        TextView textView2 = this.snackbar;
        if (textView2 == null) {
            RuntimeChecks.throwUninitialized("snack");
            throw null;
        }
        textView2.setVisibility(View.VISIBLE);
        TextView textView3 = this.snackbar;
        if (textView3 == null) {
            RuntimeChecks.throwUninitialized("snack");
            throw null;
        }
        textView3.animate().cancel();
        TextView textView4 = this.snackbar;
        if (textView4 == null) {
            RuntimeChecks.throwUninitialized("snack");
            throw null;
        }
        textView4.setTranslationY(getUi().dpFloat(12.0f));
        TextView textView5 = this.snackbar;
        if (textView5 == null) {
            RuntimeChecks.throwUninitialized("snack");
            throw null;
        }
        textView5.animate().alpha(1.0f).translationY(0.0f).setDuration(180L).withLayer().start();
        this.mainHandler.removeCallbacks(this.hideSnackRunnable);
        this.mainHandler.postDelayed(this.hideSnackRunnable, long_ ? 5000L : 2800L);
    }

    /**
     * Enabling has two preconditions, each of which returns early. Without a device token, a
     * dialog offers sign-out. Without fine location, permissions are requested and
     * onRequestPermissionsResult calls back here with true once fine location is granted.
     * Disabling skips both checks. The flag is stored before tracking starts or stops, and a
     * server update is queued only when a session exists.
     */
    public final void setSharing(boolean enabled) {
        if (enabled) {
            if (getPrefs().getDeviceToken() == null) {
                showDialog("Sign in again to share",
                        "This phone was signed out of sharing. Sign out and sign in again to share from it.",
                        "Sign out", new MainAction(this, (byte) 0));
                return;
            }
            if (!SharingController.hasFineLocation(this)) {
                ArrayList permissions = ListHelpers.newArrayList(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"});
                // A non-zero result from checkSelfPermission means not granted. Notifications are
                // requested only on API 33 and later, where that permission exists.
                if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                    permissions.add("android.permission.POST_NOTIFICATIONS");
                }
                this.awaitingLocationPermission = true;
                // Request code 10 is what onRequestPermissionsResult matches to resume this flow.
                requestPermissions((String[]) permissions.toArray(new String[0]), 10);
                return;
            }
        }
        this.refreshPending = false;
        getPrefs().setSharing(enabled);
        if (!enabled) {
            // Turning sharing off also zeroes live_until and stops the motion and cloud features.
            // Turning it on leaves those to the tracking start.
            getPrefs().sharedPreferences.edit().putLong("live_until", 0L).apply();
            TrackingHelpers.stopMotionUpdates(this);
            CloudFeatures.stopFeatures(this);
        }
        if (enabled) {
            SharingController.startTracking(TrackingService.controller, this, 6);
        } else {
            SharingController.stopTracking(this);
        }
        String sessionToken = getPrefs().getSessionToken();
        if (sessionToken != null) {
            // Queued after the local change, so the server update carries the state that was just
            // stored.
            enqueueSharingPush(sessionToken, enabled);
        }
        this.refreshRunnable.run();
    }

    public final void focusField(EditText field) {
        field.requestFocus();
        // The task is posted to the field's queue, so it runs on a later pass of the main loop
        // after the focus request.
        field.post(new TaskRunner(this, field, (byte) 19));
    }

    /**
     * Makes the cached PeopleTab the only screen on the stack. It is created on first use and
     * reused after. If the tab is already the sole screen, it only gets onShow. Otherwise every
     * screen above the root is hidden and destroyed. The old root is destroyed if uncached, or
     * hidden if cached and different. The tab fades in over 160 ms, and a follow-up runnable is
     * posted for 1500 ms later.
     */
    public final void showPeopleScreen() {
        hideKeyboard();
        LinkedHashMap linkedHashMap = this.cachedScreens;
        Object obj = linkedHashMap.get(ScreenKey.PEOPLE);
        if (obj == null) {
            obj = new PeopleTab(this);
            linkedHashMap.put(ScreenKey.PEOPLE, obj);
        }
        BaseScreen baseScreen = (BaseScreen) obj;
        updatePeopleBadge();
        ScreenStack screenStack = this.screenStack;
        // The top is read straight from elements[head] because, with count 1, the head slot is the
        // only entry.
        if (screenStack.count == 1 && RuntimeChecks.areEqual((BaseScreen) (screenStack.isEmpty() ? null : screenStack.elements[screenStack.head]), baseScreen)) {
            baseScreen.onShow();
            return;
        }
        while (screenStack.count > 1) {
            BaseScreen baseScreen2 = (BaseScreen) screenStack.removeLast();
            baseScreen2.onHide();
            detachScreen(baseScreen2);
        }
        BaseScreen baseScreen3 = screenStack.isEmpty() ? null : (BaseScreen) screenStack.removeFirst();
        // An uncached old root is destroyed here. A cached one survives and is hidden further
        // down, after the new screen is attached.
        if (baseScreen3 != null && baseScreen3.getCacheKey() == null) {
            detachScreen(baseScreen3);
        }
        screenStack.addLast(baseScreen);
        attachScreen(baseScreen);
        baseScreen.getView().setAlpha(0.0f);
        baseScreen.getView().setTranslationX(0.0f);
        baseScreen.getView().animate().alpha(1.0f).setDuration(160L).setInterpolator(new DecelerateInterpolator()).withLayer().start();
        // The equality check keeps the tab visible when the removed root was the tab itself; it
        // was just re-added.
        if (baseScreen3 != null && !baseScreen3.equals(baseScreen) && baseScreen3.getCacheKey() != null) {
            baseScreen3.onHide();
            baseScreen3.getView().setVisibility(View.GONE);
        }
        applyInsets();
        baseScreen.onShow();
        baseScreen.onEnter();
        this.mainHandler.postDelayed(new ActivityRunnable(this, (byte) 2), 1500L);
    }

    public final void refreshAccount() {
        Context applicationContext = getApplicationContext();
        ExecutorService executorService = AppState.executor;
        // Runs on the application context, so the task does not hold the activity. The result
        // comes back through a callback bound to this activity.
        PointsDatabaseTask pointsDatabaseTask = new PointsDatabaseTask(applicationContext, (byte) 0);
        ResultCallback resultCallback = new ResultCallback(this, (byte) 2);
        new ApiResult(-1, new JSONObject());
        AppState.submitTask(pointsDatabaseTask, resultCallback, null);
    }

    /**
     * Stores a sign-in response and routes to the next screen. sessionToken, deviceToken and
     * deviceId are read with getString, which throws JSONException when they are missing. Each key
     * is applied one at a time, so a missing deviceToken leaves session_token already written.
     * name and userId fall back to an empty string. deviceLabel falls back to getDeviceLabel().
     * AppState is reset and reloaded, and lastPushRegisteredAt is zeroed so the push token
     * registers at once.
     */
    public final void saveSession(JSONObject jSONObject, String str) {
        try {
            String sessionToken = jSONObject.getString("sessionToken");
            getPrefs().sharedPreferences.edit().putString("session_token", sessionToken).apply();
            String deviceToken = jSONObject.getString("deviceToken");
            getPrefs().sharedPreferences.edit().putString("device_token", deviceToken).apply();
            String deviceId = jSONObject.getString("deviceId");
            getPrefs().sharedPreferences.edit().putString("device_id", deviceId).apply();
            String name = jSONObject.optString("name");
            getPrefs().sharedPreferences.edit().putString("name", name).apply();
            String userId = jSONObject.optString("userId");
            getPrefs().sharedPreferences.edit().putString("user_id", userId).apply();
            String deviceLabel = jSONObject.optString("deviceLabel", getDeviceLabel());
            getPrefs().sharedPreferences.edit().putString("device_label", deviceLabel).apply();
            getPrefs().sharedPreferences.edit().putString("email", str).apply();
            ExecutorService executorService = AppState.executor;
            AppState.reset();
            AppState.loadAllSources(this);
            lastPushRegisteredAt = 0L;
            registerPushToken();
            boolean isNew = jSONObject.optBoolean("isNew");
            // Setup flags: setup_new is the response's isNew, setup_pending is true, and
            // profile_pending copies setup_new. onCreate reads these after a restart to resume the
            // same step.
            getPrefs().sharedPreferences.edit().putBoolean("setup_new", isNew).apply();
            getPrefs().sharedPreferences.edit().putBoolean("setup_pending", true).apply();
            // apply() updates the in-memory preferences at once, so this read sees the value
            // written just above.
            boolean setupNew = getPrefs().sharedPreferences.getBoolean("setup_new", false);
            getPrefs().sharedPreferences.edit().putBoolean("profile_pending", setupNew).apply();
            // New accounts go to the place setup page. Others go to handlePendingCode, which
            // clears profile_pending again.
            if (getPrefs().sharedPreferences.getBoolean("setup_new", false)) {
                setRootScreen(new PlaceSetupPage(this, true));
                return;
            }
            handlePendingCode();
        } catch (Throwable th) {
            // Any failure, including a missing required key, leaves as the original Throwable
            // without being wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * A non-null AppState.downloadPercent marks a download in progress, so repeated taps are
     * ignored. Without permission to install packages, a dialog offers the settings screen, and
     * nothing is downloaded. Otherwise the percent starts at 0, and refreshRunnable redraws with
     * it before the ActionTask is submitted with the update info and a fresh ResultHolder.
     */
    public final void startUpdate(final UpdateInfo updateInfo) {
        if (AppState.downloadPercent != null) {
            return;
        }
        if (!getPackageManager().canRequestPackageInstalls()) {
            AlertDialogs.show(this, "Allow updates", LayoutUtils.concatThree("To update, allow ", AppInfo.getAppName(this), " to install apps. You only need to do this once."), "Open settings", null, false, null, null, new MainAction(this, (byte) 9), 120);
            return;
        }
        AppState.downloadPercent = 0;
        this.refreshRunnable.run();
        final ResultHolder resultHolder = new ResultHolder();
        ExecutorService executorService = AppState.executor;
        ActionTask actionTask = new ActionTask(this, updateInfo, resultHolder);
        ResultCallback resultCallback = new ResultCallback(this, (byte) 3);
        new ApiResult(-1, new JSONObject());
        AppState.submitTask(actionTask, resultCallback, null);
    }

    /**
     * Stops sharing only on this device and sends nothing to the server, unlike setSharing(false).
     * The message is shown as a long snack.
     */
    public final void stopSharing(String str) {
        getPrefs().setSharing(false);
        getPrefs().sharedPreferences.edit().putLong("live_until", 0L).apply();
        SharingController.stopTracking(this);
        TrackingHelpers.stopMotionUpdates(this);
        CloudFeatures.stopFeatures(this);
        showSnack(str, true);
    }

    /**
     * Picks the first available source for the count. It uses AppState.friendState.count,
     * otherwise the size of mapState's incoming list, otherwise groupState.count, otherwise 0. For
     * example, with no friendState and two incoming entries, the badge shows "2" and the content
     * description includes the count. At 0 the badge is gone and the description has no count.
     * Nothing happens until a PeopleTab is cached.
     */
    public final void updatePeopleBadge() {
        int count;
        RequestsData requestsData = AppState.friendState;
        if (requestsData != null) {
            count = requestsData.count;
        } else {
            InvitesData invitesData = AppState.mapState;
            if (invitesData != null) {
                count = invitesData.incoming.size();
            } else {
                GroupState groupState = AppState.groupState;
                Integer groupCount;
                if (groupState != null) {
                    groupCount = groupState.count;
                } else {
                    groupCount = null;
                }
                if (groupCount != null) {
                    count = groupCount;
                } else {
                    count = 0;
                }
            }
        }
        Object cached = this.cachedScreens.get(ScreenKey.PEOPLE);
        PeopleTab peopleTab = cached instanceof PeopleTab ? (PeopleTab) cached : null;
        if (peopleTab != null) {
            LazyValue lazyValue = peopleTab.countBadge;
            ((TextView) lazyValue.getValue()).setText(String.valueOf(count));
            ((TextView) lazyValue.getValue()).setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            View view = peopleTab.meButton;
            if (view != null) {
                view.setContentDescription(count > 0 ? LayoutUtils.concatIntMiddle(count, "Your account and settings, ", " waiting") : "Your account and settings");
            }
        }
    }

    /**
     * Clears profile_pending first, so a restart does not return to the profile step. Without a
     * stored pending_code or a session token, it goes to the setup checks with location enforced
     * (refreshStatus with 3). Otherwise it submits the code, the session token and the
     * pending_share_back flag, and ShareResultHandler receives the same code and flag.
     */
    public final void handlePendingCode() {
        getPrefs().sharedPreferences.edit().putBoolean("profile_pending", false).apply();
        String string = getPrefs().sharedPreferences.getString("pending_code", null);
        if (string == null) {
            refreshStatus(3, this);
            return;
        }
        boolean z = getPrefs().sharedPreferences.getBoolean("pending_share_back", false);
        String sessionToken = getPrefs().getSessionToken();
        if (sessionToken == null) {
            refreshStatus(3, this);
            return;
        }
        ExecutorService executorService = AppState.executor;
        PendingCodeTask pendingCodeTask = new PendingCodeTask(string, sessionToken, z, (byte) 1);
        ShareResultHandler shareResultHandler = new ShareResultHandler((byte) 0, this, string, z);
        new ApiResult(-1, new JSONObject());
        AppState.submitTask(pendingCodeTask, shareResultHandler, null);
    }

    /**
     * Every stacked screen and every cached screen gets the top inset and the larger bottom value.
     * A screen in both collections is called twice. For example, with bottomInset 48 and
     * extraInset 300, screens get 300, while the offline overlay still uses 48 plus 16 dp. The
     * null checks throw if onCreate has not built the snackbar and overlay.
     */
    public final void applyInsets() {
        int max = Math.max(this.bottomInset, this.extraInset);
        Iterator it = this.screenStack.iterator();
        while (it.hasNext()) {
            ((BaseScreen) it.next()).applyInsets(this.topInset, max);
        }
        Iterator it2 = this.cachedScreens.values().iterator();
        while (it2.hasNext()) {
            ((BaseScreen) it2.next()).applyInsets(this.topInset, max);
        }
        TextView snack = this.snackbar;
        if (snack == null) {
            RuntimeChecks.throwUninitialized("snack");
            throw null;
        }
        ViewGroup.LayoutParams layoutParams = snack.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).bottomMargin = LayoutUtils.lookupAndAdd(this, 16, max);
        OfflineOverlay offlineOverlay = this.offlineBanner;
        if (offlineOverlay == null) {
            RuntimeChecks.throwUninitialized("offline");
            throw null;
        }
        int i = this.topInset;
        int i2 = this.bottomInset;
        View view = offlineOverlay.content;
        UiFactory uiFactory = offlineOverlay.ui;
        view.setPadding(uiFactory.dp(20), uiFactory.dp(20) + i, uiFactory.dp(20), uiFactory.dp(16) + i2);
    }

    /**
     * The view is added and gets onResume only when it has no parent. A cached screen that is
     * still attached is just made visible again, without another onResume.
     */
    public final void attachScreen(BaseScreen baseScreen) {
        View view = baseScreen.getView();
        if (view.getParent() == null) {
            FrameLayout frameLayout = this.container;
            if (frameLayout == null) {
                RuntimeChecks.throwUninitialized("container");
                throw null;
            }
            frameLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
            if (this.resumed) {
                baseScreen.onResume();
            }
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the overlay out over 240 ms. There is a 650 ms delay unless reduce-motion is set. The
     * pin view is marked active before the fade. The reload of AppState sources runs whenever a
     * session exists, whether or not the overlay was showing.
     */
    public final void hideOfflineBanner() {
        OfflineOverlay offlineOverlay = this.offlineBanner;
        if (offlineOverlay == null) {
            RuntimeChecks.throwUninitialized("offline");
            throw null;
        }
        View view = offlineOverlay.root;
        if (offlineOverlay.shown) {
            offlineOverlay.shown = false;
            offlineOverlay.setContentHidden(false);
            PinAnimationView pinAnimationView = offlineOverlay.pinView;
            pinAnimationView.active = true;
            pinAnimationView.invalidate();
            view.animate().cancel();
            view.animate().alpha(0.0f).setStartDelay(Equality.reduceMotion(offlineOverlay.activity) ? 0L : 650L).setDuration(240L).withLayer().withEndAction(new OfflineHideAction(offlineOverlay, (byte) 0)).start();
        }
        if (getPrefs().getSessionToken() != null) {
            ExecutorService executorService = AppState.executor;
            AppState.loadAllSources(this);
        }
    }

    public final void showDialog(String title, String message, String positive, Task onPositive) {
        AlertDialogs.show(this, title, message, positive, null, false, null, null, onPositive, 120);
    }

    /**
     * Any pending delayed show is cancelled first. When online, the overlay hides if it is
     * showing. When offline, a show is scheduled 3000 ms out unless it is already shown or
     * dismissed. For example, dropping offline and returning within 2 s cancels the scheduled
     * show, so no overlay appears. A change from the last state also clears offlineDismissed.
     */
    public final void updateOnlineState(boolean z) {
        this.mainHandler.removeCallbacks(this.showOfflineRunnable);
        if (!RuntimeChecks.areEqual(this.lastOnline, Boolean.valueOf(z))) {
            this.lastOnline = Boolean.valueOf(z);
            this.offlineDismissed = false;
        }
        if (z) {
            OfflineOverlay offlineOverlay = this.offlineBanner;
            if (offlineOverlay == null) {
                RuntimeChecks.throwUninitialized("offline");
                throw null;
            }
            if (offlineOverlay.shown) {
                hideOfflineBanner();
                return;
            }
            return;
        }
        OfflineOverlay offlineOverlay2 = this.offlineBanner;
        if (offlineOverlay2 == null) {
            RuntimeChecks.throwUninitialized("offline");
            throw null;
        }
        if (offlineOverlay2.shown || this.offlineDismissed) {
            return;
        }
        this.mainHandler.postDelayed(this.showOfflineRunnable, 3000L);
    }

    /**
     * Runs the setup checks in order, and the first one that fails becomes the root screen. The
     * order is location (skipped when z), notifications (skipped when z2), battery optimisation,
     * and then the map intro for a new account that is sharing. Only when all pass does
     * completeSetup run.
     */
    public final void requireSetupSteps(boolean z, boolean z2) {
        boolean needsLocation;
        if (SharingController.hasFineLocation(this)) {
            int sdk = Build.VERSION.SDK_INT;
            // Below API 29 fine location is enough. On 29 and later, background location must also
            // be granted.
            if (sdk < 29 || SharingController.hasFineLocation(this)
                    && (sdk < 29 || checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == 0)) {
                needsLocation = false;
            } else {
                needsLocation = true;
            }
        } else {
            needsLocation = true;
        }
        if (!z && needsLocation) {
            setRootScreen(new LocationPermissionStep(this));
            return;
        }
        boolean z3 = false;
        // Below API 33 there is no notification permission, so this step never triggers there.
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            z3 = true;
        }
        if (!z2 && z3) {
            setRootScreen(new NotificationPermissionPage(this));
            return;
        }
        PowerManager powerManager = getSystemService(PowerManager.class);
        // The battery page shows until battery_asked is stored, unless the app is already exempt
        // from battery optimisation.
        if (!getPrefs().sharedPreferences.getBoolean("battery_asked", false) && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            setRootScreen(new BatterySetupPage(this));
            return;
        }
        if (getPrefs().sharedPreferences.getBoolean("setup_new", false) && getPrefs().isSharing()) {
            setRootScreen(new MapIntroScreen(this));
            return;
        }
        completeSetup();
    }

    /**
     * Removes the view and, if the activity is resumed, sends onPause to balance attachScreen's
     * onResume, then onDestroy. The screen is not expected to be reused afterwards.
     */
    public final void detachScreen(BaseScreen baseScreen) {
        FrameLayout frameLayout = this.container;
        if (frameLayout == null) {
            RuntimeChecks.throwUninitialized("container");
            throw null;
        }
        frameLayout.removeView(baseScreen.getView());
        if (this.resumed) {
            baseScreen.onPause();
        }
        baseScreen.onDestroy();
    }

    /**
     * The user's dismissal: offlineDismissed keeps updateOnlineState from showing the overlay
     * again until the online state flips. The fade is 180 ms with no delay, unlike
     * hideOfflineBanner.
     */
    public final void dismissOffline() {
        this.offlineDismissed = true;
        this.mainHandler.removeCallbacks(this.showOfflineRunnable);
        OfflineOverlay offlineOverlay = this.offlineBanner;
        if (offlineOverlay == null) {
            RuntimeChecks.throwUninitialized("offline");
            throw null;
        }
        View view = offlineOverlay.root;
        if (!offlineOverlay.shown) {
            return;
        }
        offlineOverlay.shown = false;
        offlineOverlay.setContentHidden(false);
        view.animate().cancel();
        view.animate().alpha(0.0f).setStartDelay(0L).setDuration(180L).withLayer().withEndAction(new OfflineHideAction(offlineOverlay, (byte) 1)).start();
    }

    /**
     * Reads the tokens and device id before the prefs are cleared, because SignOutTask needs them
     * for the server call. Sharing, tracking, the sharing notification and motion and cloud
     * features stop locally first. device_id, device_label, email and battery_asked are not in the
     * removal list, so they survive sign-out. AppState is reset, and the welcome screen becomes an
     * uncached root, which destroys every cached screen.
     */
    public final void signOut(boolean z) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
        String sessionToken = getPrefs().getSessionToken();
        String deviceToken = getPrefs().getDeviceToken();
        String deviceId = getPrefs().getDeviceId();
        Context applicationContext = getApplicationContext();
        getPrefs().setSharing(false);
        SharingController.stopTracking(this);
        SharingController.cancelSharingNotification(this);
        TrackingHelpers.stopMotionUpdates(this);
        CloudFeatures.stopFeatures(this);
        ExecutorService executorService = AppState.executor;
        SignOutTask signOutTask = new SignOutTask(applicationContext, deviceToken, z, sessionToken, deviceId, this);
        ActionCallback actionCallback = new ActionCallback(this, deviceId, (byte) 10);
        new ApiResult(-1, new JSONObject());
        AppState.submitTask(signOutTask, actionCallback, null);
        getPrefs().sharedPreferences.edit().remove("session_token").remove("setup_pending").remove("profile_pending")
                .remove("setup_new").remove("device_token").remove("name").remove("user_id").remove("cached_people")
                .remove("cached_sharing").remove("group_filter").remove("volume_control").remove("last_status_sent")
                .remove("live_until").remove("last_volume_at").remove("motion").remove("instant_places")
                .remove("last_fix_at").remove("last_upload_at").remove("sharing_push_pending").remove("pending_code")
                .remove("pending_share_back").putBoolean("sharing", false).apply();
        lastPushRegisteredAt = 0L;
        this.refreshPending = false;
        AppState.reset();
        setRootScreen(new WelcomeScreen(this));
    }

    /**
     * Clearing both flags makes the next onCreate open the people screen directly.
     */
    public final void completeSetup() {
        getPrefs().sharedPreferences.edit().putBoolean("setup_new", false).apply();
        getPrefs().sharedPreferences.edit().putBoolean("setup_pending", false).apply();
        showPeopleScreen();
    }

    /**
     * Throws if called before onCreate assigns prefs. Every prefs access in the class goes through
     * here.
     */
    public final PrefsStore getPrefs() {
        PrefsStore prefsStore = this.prefs;
        if (prefsStore != null) {
            return prefsStore;
        }
        RuntimeChecks.throwUninitialized("prefs");
        throw null;
    }

    public final UiFactory getUi() {
        UiFactory uiFactory = this.ui;
        if (uiFactory != null) {
            return uiFactory;
        }
        RuntimeChecks.throwUninitialized("ui");
        throw null;
    }

    /**
     * The offline overlay takes back first and is dismissed. Otherwise the top screen handles it,
     * or the stack pops. It returns false, leaving back to the system, when the stack is empty or
     * only the root is left and the root declines.
     */
    public final boolean handleBack() {
        OfflineOverlay offlineOverlay = this.offlineBanner;
        if (offlineOverlay == null) {
            RuntimeChecks.throwUninitialized("offline");
            throw null;
        }
        if (!offlineOverlay.shown) {
            BaseScreen baseScreen = (BaseScreen) this.screenStack.peekLast();
            return baseScreen != null && (baseScreen.handlesBack() || popScreen());
        }
        dismissOffline();
        return true;
    }

    @Override // android.app.Activity
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the top screen receives results, and only if it implements OnboardingStepListener;
        // other results are dropped.
        Object top = this.screenStack.peekLast();
        OnboardingStepListener onboardingStepListener = null;
        if (top instanceof OnboardingStepListener) {
            onboardingStepListener = (OnboardingStepListener) top;
        }
        if (onboardingStepListener != null) {
            onboardingStepListener.onActivityResult(i, i2, intent);
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        if (handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        UserProfile userProfile;
        GroupState groupState;
        super.onCreate(bundle);
        // prefs and ui are assigned first because everything below, and every screen, goes through
        // getPrefs and getUi.
        this.prefs = new PrefsStore(this);
        this.ui = new UiFactory(this, (byte) 12);
        MapLibre.getInstance(this);
        SharingController.createNotificationChannels(this);
        getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel("alerts", "Alerts about people", 4));
        ExecutorService executorService = AppState.executor;
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("whereareyou", 0);
        // Cached JSON from the last session seeds AppState, so screens can draw before the network
        // load. Missing or malformed JSON leaves the state null.
        String string = sharedPreferences.getString("cached_people", null);
        if (string != null) {
            try {
                userProfile = SharingController.parseAccountState(new JSONObject(string));
            } catch (JSONException unused) {
                userProfile = null;
            }
        } else {
            userProfile = null;
        }
        AppState.userState = userProfile;
        String string2 = sharedPreferences.getString("cached_sharing", null);
        if (string2 != null) {
            try {
                groupState = SharingController.parseViewers(new JSONObject(string2));
            } catch (JSONException unused2) {
                groupState = null;
            }
        } else {
            groupState = null;
        }
        AppState.groupState = groupState;
        AppState.historyState = new MainAction(this, (byte) 3);
        // Paired with the removal in onDestroy, so AppState stops calling this activity once it is
        // destroyed.
        AppState.listeners.add(this.refreshRunnable);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Palette.background);
        this.root = frameLayout;
        this.container = new FrameLayout(this);
        FrameLayout frameLayout2 = this.root;
        if (frameLayout2 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        FrameLayout frameLayout3 = this.container;
        if (frameLayout3 == null) {
            RuntimeChecks.throwUninitialized("container");
            throw null;
        }
        // The root stacks the container, the snackbar and the overlay in that order, so the
        // overlay draws above both.
        frameLayout2.addView(frameLayout3, new FrameLayout.LayoutParams(-1, -1));
        TextView createText = UiFactory.createText(getUi(), "", 14.0f, -1, false, false, 40);
        createText.setBackground(UiFactory.createRoundedShapeDefault(getUi(), Palette.neutralDark, 14, null, 12));
        createText.setPadding(getUi().dp(16), getUi().dp(12), getUi().dp(16), getUi().dp(12));
        createText.setElevation(getUi().dpFloat(8.0f));
        createText.setAlpha(0.0f);
        createText.setVisibility(View.GONE);
        // 1 is the polite live region, so accessibility services announce new snack text.
        createText.setAccessibilityLiveRegion(1);
        this.snackbar = createText;
        FrameLayout frameLayout4 = this.root;
        if (frameLayout4 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        // MATCH_PARENT width, WRAP_CONTENT height and gravity 80 (bottom). applyInsets later sets
        // the bottom margin.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2, 80);
        layoutParams2.leftMargin = getUi().dp(16);
        layoutParams2.rightMargin = getUi().dp(16);
        frameLayout4.addView(createText, layoutParams2);
        FrameLayout frameLayout5 = this.container;
        if (frameLayout5 == null) {
            RuntimeChecks.throwUninitialized("container");
            throw null;
        }
        List contentViews = RuntimeChecks.singletonList(frameLayout5);
        // The overlay receives isOnlineNow and dismissOffline as function references, plus an
        // action of its own.
        FunctionRef functionRef = new FunctionRef(0, this, MainActivity.class, "isOnlineNow", "isOnlineNow()Z", 0, (byte) 0);
        MainAction mainAction2 = new MainAction(this, (byte) 5);
        FunctionRef functionRef2 = new FunctionRef(0, this, MainActivity.class, "dismissOffline", "dismissOffline()V", 0, (byte) 1);
        OfflineOverlay offlineOverlay = this.offlineBanner = new OfflineOverlay(this, contentViews, functionRef, mainAction2, functionRef2);
        FrameLayout frameLayout6 = this.root;
        if (frameLayout6 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        frameLayout6.addView(offlineOverlay.root, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout frameLayout7 = this.root;
        if (frameLayout7 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        frameLayout7.setOnApplyWindowInsetsListener(new InsetsListener(this));
        FrameLayout frameLayout8 = this.root;
        if (frameLayout8 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        setContentView(frameLayout8);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            InsetsHelper.setEdgeToEdge(getWindow());
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                InsetsHelper.setLightBars(insetsController);
            }
        } else {
            FrameLayout frameLayout9 = this.root;
            if (frameLayout9 == null) {
                RuntimeChecks.throwUninitialized("root");
                throw null;
            }
            frameLayout9.setSystemUiVisibility(10000);
        }
        if (sdk >= 33) {
            // On API 33 and later back also arrives through the dispatcher callback; older
            // versions use onBackPressed.
            BackDispatcher.register(getOnBackInvokedDispatcher(), new BackCallback(this, (byte) 0));
        }
        // With no session the place setup page is the root. With both setup flags, the profile
        // variant is the root. With only setup_pending, the pending code is handled. Otherwise the
        // people screen is shown. Intent extras are handled afterwards, so they stack on top of
        // the chosen root.
        if (getPrefs().getSessionToken() == null) {
            setRootScreen(new PlaceSetupPage(this));
        } else if (getPrefs().sharedPreferences.getBoolean("setup_pending", false)
                && getPrefs().sharedPreferences.getBoolean("profile_pending", false)) {
            setRootScreen(new PlaceSetupPage(this, true));
        } else if (getPrefs().sharedPreferences.getBoolean("setup_pending", false)) {
            handlePendingCode();
        } else {
            showPeopleScreen();
        }
        handleIntent(getIntent());
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // Stacked screens are destroyed once each. Cached screens are destroyed only if not in the
        // stack, so none gets onDestroy twice. The shared map is destroyed and its holder nulled,
        // so a new activity does not reuse it.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
        ExecutorService executorService = AppState.executor;
        AppState.listeners.remove(this.refreshRunnable);
        ScreenStack screenStack = this.screenStack;
        Iterator it = screenStack.iterator();
        while (it.hasNext()) {
            ((BaseScreen) it.next()).onDestroy();
        }
        ArrayList detached = new ArrayList();
        for (Object obj : this.cachedScreens.values()) {
            if (!screenStack.contains((BaseScreen) obj)) {
                detached.add(obj);
            }
        }
        int size = detached.size();
        for (int i = 0; i < size; i++) {
            ((BaseScreen) detached.get(i)).onDestroy();
        }
        PeopleMap peopleMap = CachedMapHolder.sharedMap;
        if (peopleMap != null) {
            peopleMap.destroy();
        }
        CachedMapHolder.sharedMap = null;
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override // android.app.Activity
    public final void onPause() {
        this.resumed = false;
        this.mainHandler.removeCallbacks(this.pollRunnable);
        this.mainHandler.removeCallbacks(this.showOfflineRunnable);
        // Unregistering throws if the callback was never registered, which is why failures here
        // are ignored.
        try {
            ((ConnectivityManager) this.connectivityLazy.getValue()).unregisterNetworkCallback(this.networkCallback);
        } catch (Throwable unused) {
        }
        ScreenStack screenStack = this.screenStack;
        Iterator it = screenStack.iterator();
        while (it.hasNext()) {
            ((BaseScreen) it.next()).onPause();
        }
        // Cached screens outside the stack that still have a parent are hidden but attached. They
        // were resumed too and must pause with the rest.
        ArrayList attached = new ArrayList();
        for (Object obj : this.cachedScreens.values()) {
            BaseScreen baseScreen = (BaseScreen) obj;
            if (!screenStack.contains(baseScreen) && baseScreen.getView().getParent() != null) {
                attached.add(obj);
            }
        }
        int size = attached.size();
        for (int i = 0; i < size; i++) {
            ((BaseScreen) attached.get(i)).onPause();
        }
        super.onPause();
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        int granted = 0;
        // Request codes 30 and above go to the top screen when it implements
        // OnboardingStepListener. Otherwise they are dropped.
        if (i >= 30) {
            if (iArr.length != 0) {
                int length = iArr.length;
                // Counts the leading granted results; the count is not used.
                for (; granted < length && iArr[granted] == 0; granted++) {
                }
            }
            Object top = this.screenStack.peekLast();
            OnboardingStepListener onboardingStepListener = null;
            if (top instanceof OnboardingStepListener) {
                onboardingStepListener = (OnboardingStepListener) top;
            }
            if (onboardingStepListener != null) {
                onboardingStepListener.onPermissionResult(i);
                return;
            }
        } else {
            // For codes 12 and 13, any denied result restarts tracking without a message. All
            // granted shows the matching snack first. An empty result array, as when the request
            // is cancelled, just restarts. For example, code 12 with results [0, 0] shows "Instant
            // arrival alerts are on." and then restarts tracking.
            if (i == 12 || i == 13) {
                if (iArr.length != 0) {
                    for (int result : iArr) {
                        if (result != 0) {
                            restartTracking();
                            return;
                        }
                    }
                    showSnack(i == 12 ? "Instant arrival alerts are on." : "Battery saver is on.", false);
                }
                restartTracking();
                return;
            }
            if (i == 10 && this.awaitingLocationPermission) {
                this.awaitingLocationPermission = false;
                // The location flow resumes: fine location re-enters setSharing(true). Coarse-only
                // gets a dialog pointing at settings, and a denial gets a long snack.
                if (SharingController.hasFineLocation(this)) {
                    setSharing(true);
                    return;
                }
                if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    showDialog("Allow precise location", AppInfo.getAppName(this)
                            .concat(" needs your precise location to share where this phone is and to tell people when you arrive. In the app's location settings, turn on Use precise location."),
                            "Open settings", new MainAction(this, (byte) 4));
                    return;
                }
                showSnack("Location permission is needed to share where this phone is.", true);
            }
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // Resumes stacked screens and attached cached screens, mirroring onPause.
        this.resumed = true;
        ScreenStack screenStack = this.screenStack;
        Iterator it = screenStack.iterator();
        while (it.hasNext()) {
            ((BaseScreen) it.next()).onResume();
        }
        ArrayList attached = new ArrayList();
        for (Object obj : this.cachedScreens.values()) {
            BaseScreen baseScreen = (BaseScreen) obj;
            if (!screenStack.contains(baseScreen) && baseScreen.getView().getParent() != null) {
                attached.add(obj);
            }
        }
        int size = attached.size();
        for (int i = 0; i < size; i++) {
            ((BaseScreen) attached.get(i)).onResume();
        }
        SharingController.cancelSharingNotification(this);
        // If prefs say sharing but the controller does not, the stored state is turned off with a
        // message, so the two agree.
        if (getPrefs().isSharing() && !SharingController.isSharing(this)) {
            stopSharing("Sharing stopped. Turn it on again to share from this phone.");
        }
        // In the resting state with location permission, rest tracking and motion updates start.
        // Otherwise tracking starts only if the service is not already running.
        if (getPrefs().isSharing() && getPrefs().sharedPreferences.getBoolean("resting", false) && TrackingHelpers.hasLocationPermissions(this)) {
            TrackingHelpers.startRestTracking(this, null);
            TrackingHelpers.requestMotionUpdates(this);
        } else if (!TrackingService.running) {
            SharingController.startTracking(TrackingService.controller, this, 6);
        }
        if (getPrefs().getSessionToken() != null) {
            SwitchTask switchTask = this.pendingRingerTask;
            if (switchTask != null) {
                this.pendingRingerTask = null;
                if (getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted()) {
                    switchTask.call();
                } else {
                    showSnack("Ringer changes need Do Not Disturb access to work when the phone is on silent.", false);
                }
            }
            String sessionToken = getPrefs().getSessionToken();
            if (sessionToken != null) {
                // A push that was queued and never cleared is sent again with the current sharing
                // flag. Otherwise refreshPending is set and groupState is snapshotted before the
                // reload.
                if (getPrefs().sharedPreferences.getBoolean("sharing_push_pending", false)) {
                    enqueueSharingPush(sessionToken, getPrefs().isSharing());
                    ExecutorService executorService = AppState.executor;
                    AppState.loadAllSources(this);
                } else {
                    this.refreshPending = true;
                    ExecutorService executorService2 = AppState.executor;
                    this.lastSharing = AppState.groupState;
                    AppState.loadAllSources(this);
                }
            }
            // registerPushToken throttles itself to six hours, so calling it on every resume is
            // cheap.
            registerPushToken();
            ExecutorService executorService3 = AppState.executor;
            AppState.submitTask(new SyncTask((byte) 5), new ResultCallback(this, (byte) 0), new ApiResult(-1, new JSONObject()));
        }
        this.mainHandler.removeCallbacks(this.pollRunnable);
        // The poll is removed before posting, so repeated resumes never stack two pending polls.
        this.mainHandler.postDelayed(this.pollRunnable, this.fastPolling ? 5000L : 15000L);
        ((ConnectivityManager) this.connectivityLazy.getValue()).registerDefaultNetworkCallback(this.networkCallback, this.mainHandler);
        updateOnlineState(isOnlineNow());
    }

    /**
     * The extras are removed before use, so the same intent is not handled twice, for example
     * after onCreate reads getIntent again. Signed-out or mid-setup users still have them removed
     * but are not navigated. A person opens that person's screen on top of the people tab. The
     * invite and request types open the sharing page, and the group type opens only the tab. Other
     * types do nothing.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            String stringExtra = intent.getStringExtra("person");
            String stringExtra2 = intent.getStringExtra("pushType");
            intent.removeExtra("person");
            intent.removeExtra("pushType");
            if (getPrefs().getSessionToken() != null && !getPrefs().sharedPreferences.getBoolean("setup_pending", false)) {
                if (stringExtra != null) {
                    showPeopleScreen();
                    pushScreen(new PersonScreen(this, stringExtra), false);
                } else if (!RuntimeChecks.areEqual(stringExtra2, "invite") && !RuntimeChecks.areEqual(stringExtra2, "request")) {
                    if (RuntimeChecks.areEqual(stringExtra2, "group")) {
                        showPeopleScreen();
                    }
                } else {
                    showPeopleScreen();
                    pushScreen(new SharingPage(this, false), false);
                }
            }
        }
    }

    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            getSystemService(InputMethodManager.class).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            currentFocus.clearFocus();
        }
    }

    public final boolean isOnlineNow() {
        Network activeNetwork = ((ConnectivityManager) this.connectivityLazy.getValue()).getActiveNetwork();
        NetworkCapabilities networkCapabilities = activeNetwork != null ? ((ConnectivityManager) this.connectivityLazy.getValue()).getNetworkCapabilities(activeNetwork) : null;
        // Capability 12 is the internet capability, so an active network without it counts as
        // offline.
        return networkCapabilities != null && networkCapabilities.hasCapability(12);
    }

    /**
     * Falls back to Build.MODEL when no label is stored. saveSession uses this as the default
     * label.
     */
    public final String getDeviceLabel() {
        String deviceLabel = getPrefs().sharedPreferences.getString("device_label", null);
        if (deviceLabel == null) {
            deviceLabel = Build.MODEL;
        }
        return deviceLabel;
    }

    /**
     * Backs within 450 ms of the last pop are reported as handled and ignored, so fast
     * double-backs do not pop twice or exit. With only the root left it returns false, and
     * lastBackAt is not updated. The previous screen slides from minus a quarter of the top's
     * width to 0, while the top slides out right over 250 ms. PopListener takes over when the
     * animation ends.
     */
    public final boolean popScreen() {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (uptimeMillis - this.lastBackAt < 450) {
            return true;
        }
        ScreenStack screenStack = this.screenStack;
        if (screenStack.count <= 1) {
            return false;
        }
        this.lastBackAt = uptimeMillis;
        hideKeyboard();
        BaseScreen baseScreen = (BaseScreen) screenStack.removeLast();
        if (screenStack.isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        // After removeLast, this slot is the new top: for example, head 3 and size 2 give
        // wrapIndex(4).
        BaseScreen baseScreen2 = (BaseScreen) screenStack.elements[screenStack.wrapIndex((screenStack.getSize() - 1) + screenStack.head)];
        baseScreen2.getView().setVisibility(View.VISIBLE);
        baseScreen2.getView().setTranslationX((-baseScreen.getView().getWidth()) * 0.25f);
        baseScreen2.getView().animate().translationX(0.0f).setDuration(250L).setInterpolator(this.interpolator).withLayer().start();
        baseScreen.onHide();
        this.transitioning = true;
        baseScreen.getView().animate().translationX(baseScreen.getView().getWidth()).setDuration(250L).setInterpolator(this.interpolator).withLayer().setListener(new PopListener(baseScreen, this, (byte) 0)).start();
        applyInsets();
        baseScreen2.onShow();
        baseScreen2.onEnter();
        return true;
    }

    /**
     * Pops only if the given screen is still on top, so a screen that is no longer current cannot
     * pop another.
     */
    public final boolean popIfTop(BaseScreen baseScreen) {
        return RuntimeChecks.areEqual(this.screenStack.peekLast(), baseScreen) && popScreen();
    }

    /**
     * The same screen class pushed again within 450 ms is ignored, which filters double taps.
     * Other classes always push. When animated, the new screen starts one container width to the
     * right, or the display width before layout. The previous screen moves to minus a quarter of
     * that width over 280 ms. For example, width 1080 starts the new screen at 1080 and moves the
     * old one to -270. PushListener gets the previous screen to finish the transition. Without
     * animation, the previous screen is hidden at once.
     */
    public final void pushScreen(final BaseScreen baseScreen, boolean z) {
        final ScreenStack screenStack = this.screenStack;
        final BaseScreen baseScreen2 = (BaseScreen) screenStack.peekLast();
        long uptimeMillis = SystemClock.uptimeMillis();
        if (baseScreen2 == null || baseScreen2.getClass() != baseScreen.getClass() || uptimeMillis - this.lastPushAt >= 450) {
            this.lastPushAt = uptimeMillis;
            hideKeyboard();
            screenStack.addLast(baseScreen);
            attachScreen(baseScreen);
            applyInsets();
            baseScreen.onEnter();
            baseScreen.onShow();
            if (z && baseScreen2 != null) {
                FrameLayout frameLayout = this.container;
                if (frameLayout == null) {
                    RuntimeChecks.throwUninitialized("container");
                    throw null;
                }
                Float valueOf = Float.valueOf(frameLayout.getWidth());
                if (valueOf.floatValue() <= 0.0f) {
                    valueOf = null;
                }
                float floatValue = valueOf != null ? valueOf.floatValue() : getResources().getDisplayMetrics().widthPixels;
                baseScreen.getView().setTranslationX(floatValue);
                baseScreen.getView().setAlpha(1.0f);
                this.transitioning = true;
                baseScreen.getView().animate().translationX(0.0f).setDuration(280L).setInterpolator(this.interpolator).withLayer().setListener(new PushListener(baseScreen, this, baseScreen2)).start();
                baseScreen2.getView().animate().translationX((-floatValue) * 0.25f).setDuration(280L).setInterpolator(this.interpolator).withLayer().start();
                return;
            }
            if (baseScreen2 != null) {
                baseScreen2.onHide();
                baseScreen2.getView().setVisibility(View.GONE);
            }
        }
    }

    public final void enqueueSharingPush(String str, boolean z) {
        // The flag is written before the task is submitted, so a push that never completes is
        // resent by onResume while the flag stays set.
        getPrefs().sharedPreferences.edit().putBoolean("sharing_push_pending", true).apply();
        ExecutorService executorService = AppState.executor;
        SharingPushTask sharingPushTask = new SharingPushTask(str, z, (byte) 0);
        ResultCallback resultCallback = new ResultCallback(this, (byte) 1);
        AppState.submitTask(sharingPushTask, resultCallback, new ApiResult(-1, new JSONObject()));
    }

    /**
     * Needs a session, a device id and at least one configured sender id, and runs at most once
     * per throttle window. The token task completes on the main executor, and its result goes to a
     * callback holding the session token and device id.
     */
    public final void registerPushToken() {
        String sessionToken = getPrefs().getSessionToken();
        if (sessionToken != null) {
            String deviceId = getPrefs().getDeviceId();
            if (deviceId != null && !AppConfig.getSenderIds().isEmpty()) {
                long currentTimeMillis = System.currentTimeMillis();
                // Re-register the push token at most every six hours.
                if (currentTimeMillis - lastPushRegisteredAt >= 21600000L) {
                    lastPushRegisteredAt = currentTimeMillis;
                    FirebaseMessaging instance;
                    // getInstance is called while holding the FirebaseMessaging class lock.
                    synchronized (FirebaseMessaging.class) {
                        instance = FirebaseMessaging.getInstance(AppConfig.getFirebaseApp());
                    }
                    TaskResult tokenTask;
                    if (instance.metadata.i()) {
                        tokenTask = RuntimeChecks.failedTask(new IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."));
                    } else {
                        TaskResultSource taskResultSource = new TaskResultSource();
                        instance.initExecutor.execute(new TokenFetchTask(instance, taskResultSource, (byte) 0));
                        tokenTask = taskResultSource.task;
                    }
                    ActionCallback actionCallback = new ActionCallback(sessionToken, deviceId, (byte) 9);
                    ResultForwarder resultForwarder = new ResultForwarder(actionCallback, (byte) 6);
                    tokenTask.addCompleteListener(Executors2.mainExecutor, resultForwarder);
                }
            }
        }
    }

    /**
     * Empties the stack: uncached screens are destroyed and cached ones only hidden. When the new
     * root has no cache key, every cached screen is also destroyed and the map cleared; that is
     * how sign-out drops the people tab. The new root fades in over 180 ms and gets onShow before
     * onEnter, the reverse of pushScreen's order.
     */
    public final void setRootScreen(final BaseScreen baseScreen) {
        hideKeyboard();
        ScreenStack screenStack = this.screenStack;
        while (!screenStack.isEmpty()) {
            BaseScreen baseScreen2 = (BaseScreen) screenStack.removeLast();
            baseScreen2.onHide();
            if (baseScreen2.getCacheKey() == null) {
                detachScreen(baseScreen2);
            } else {
                baseScreen2.getView().setVisibility(View.GONE);
            }
        }
        if (baseScreen.getCacheKey() == null) {
            LinkedHashMap linkedHashMap = this.cachedScreens;
            Iterator it = linkedHashMap.values().iterator();
            while (it.hasNext()) {
                detachScreen((BaseScreen) it.next());
            }
            linkedHashMap.clear();
        }
        screenStack.addLast(baseScreen);
        attachScreen(baseScreen);
        baseScreen.getView().setAlpha(0.0f);
        baseScreen.getView().animate().alpha(1.0f).setDuration(180L).withLayer().start();
        applyInsets();
        baseScreen.onShow();
        baseScreen.onEnter();
    }

    /**
     * Tracking restarts only while sharing is on, but the UI refresh runs either way.
     */
    public final void restartTracking() {
        if (getPrefs().isSharing()) {
            SharingController.startTracking(TrackingService.controller, this, 2);
        }
        this.refreshRunnable.run();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T has no effect at runtime, so the original Throwable leaves as itself. The
        // caller writes throw rethrowUnchecked(...), so the statement still counts as ending the
        // method.
        throw (T) thrown;
    }
}
