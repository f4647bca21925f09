/*
 * Packs many small deferred jobs into one Runnable: the kind byte picks a branch in run(), and
 * payload is cast to the type that branch expects. A mismatched pair therefore fails with
 * ClassCastException when the job runs, not when it is built. The branches cover focusing a field
 * and showing the keyboard, refreshing pages, reporting selector launch failures, saving a queue
 * to preferences, and handing off map work. Any kind above 17 is treated as a MapState job. The
 * snapshotter constructor fixes kind 9.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.whereareyou.MainActivity;
import app.whereareyou.TrackingService;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.ArrayDeque;
import java.util.Iterator;

import org.maplibre.android.snapshotter.MapSnapshotter;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object payload;

    public DispatchRunnable(MapSnapshotter snapshotter, String name) {
        this.kind = 9;
        this.payload = snapshotter;
    }

    public DispatchRunnable(Object obj, byte kind) {
        this.kind = kind;
        this.payload = obj;
    }

    private final void reset() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Focuses the email field and opens the soft keyboard only once the field is attached
            // to a window; before that the job returns without effect. A null field at any of the
            // three reads is reported through RuntimeChecks.throwUninitialized, and the following
            // throw null ends the branch if that call returns.
            case 0:
                ShareRequestPage shareRequestPage = (ShareRequestPage) this.payload;
                View view = shareRequestPage.emailField;
                if (view == null) {
                    RuntimeChecks.throwUninitialized("email");
                    throw null;
                } else if (view.isAttachedToWindow()) {
                    View view2 = shareRequestPage.emailField;
                    if (view2 == null) {
                        RuntimeChecks.throwUninitialized("email");
                        throw null;
                    }
                    view2.requestFocus();
                    InputMethodManager inputMethodManager = shareRequestPage.activity.getSystemService(InputMethodManager.class);
                    EditText editText = shareRequestPage.emailField;
                    if (editText != null) {
                        inputMethodManager.showSoftInput(editText, 0);
                        return;
                    }
                    RuntimeChecks.throwUninitialized("email");
                    throw null;
                } else {
                    return;
                }
            case 1:
                ((SignInHubActivity) this.payload).invalidateOptionsMenu();
                return;
            case 2:
                // Runs the pending runnable at most once, since the field is cleared afterwards
                // and a second dispatch finds null; if run() throws, the field stays set.
                DeferredRunner deferredRunner = (DeferredRunner) this.payload;
                Runnable pendingRunnable = deferredRunner.pendingRunnable;
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                    deferredRunner.pendingRunnable = null;
                    return;
                }
                return;
            case 3:
                ScheduledUpdate.execute((ScheduledUpdate) this.payload);
                return;
            case 4:
                // Kinds 4 and 5 report the same launch failure, with code 3, to the task's
                // callback, which must be an ActionRow.
                Object callback = ((SelectorLaunchTask) this.payload).callback();
                ((ActionRow) callback).deliver(new TaskFailure("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", (byte) 3));
                return;
            case 5:
                Object callback2 = ((SelectorCreateTask) this.payload).callback();
                ((ActionRow) callback2).deliver(new TaskFailure("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", (byte) 3));
                return;
            case 6:
                ((EmailCodePage) this.payload).updateResendTimer();
                return;
            case 7:
                // Only an empty listener collection passes; any element present makes the branch
                // throw the result of LayoutUtils.typeMismatch.
                Iterator it = ((ListenerRegistry) this.payload).listeners.iterator();
                if (it.hasNext()) {
                    throw LayoutUtils.typeMismatch(it);
                }
                return;
            case 8:
                ResultSink resultSink = (ResultSink) this.payload;
                // A null sink makes this job do nothing.
                if (resultSink != null) {
                    resultSink.complete(null);
                    return;
                }
                return;
            case 9:
                // Snapshotter tasks have nothing to do here.
                return;
            case 10:
                org.maplibre.android.maps.MapView mapWidget = (org.maplibre.android.maps.MapView) this.payload;
                // Posts the initialiser onto the map view's own message queue instead of running
                // it inline.
                mapWidget.post(new org.maplibre.android.maps.MapViewInitialiser(mapWidget));
                return;
            case 11:
                SettingsPage settingsPage = (SettingsPage) this.payload;
                // The cached sharing state is dropped before the row is redrawn.
                settingsPage.sharingState = null;
                settingsPage.updateSharingRow();
                return;
            case 12:
                MapIntroScreen mapIntroScreen = (MapIntroScreen) this.payload;
                View view3 = mapIntroScreen.sheet;
                if (view3 == null) {
                    RuntimeChecks.throwUninitialized("sheet");
                    throw null;
                }
                // Parks the sheet just past its own height below its place, for example 200 px
                // tall gives translationY 220, then slides it back to 0 after a 1.2 s delay over
                // 0.6 s with deceleration.
                view3.setTranslationY(view3.getHeight() * 1.1f);
                View view4 = mapIntroScreen.sheet;
                if (view4 != null) {
                    view4.animate().translationY(0.0f).setStartDelay(1200L).setDuration(600L).setInterpolator(new DecelerateInterpolator(2.0f)).start();
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("sheet");
                    throw null;
                }
            case 13:
                PersonScreen personScreen = (PersonScreen) this.payload;
                // Attaches a map only once; a screen that already has a controller is left alone.
                // The cached shared map is taken if present and the cache cleared, so this code
                // hands that instance out once; otherwise a new PeopleMap is built.
                if (personScreen.mapController == null) {
                    MainActivity mainActivity = personScreen.activity;
                    UiFactory ui = mainActivity.getUi();
                    PeopleMap peopleMap = CachedMapHolder.sharedMap;
                    if (peopleMap == null) {
                        peopleMap = new PeopleMap(mainActivity, ui);
                    }
                    CachedMapHolder.sharedMap = null;
                    personScreen.attachMap(peopleMap);
                    personScreen.refresh();
                    return;
                }
                return;
            case 14:
                ActionRow actionRow = (ActionRow) this.payload;
                // Rebuilds the stored queue as entries each followed by a comma, for example a and
                // b become "a,b,", and an empty queue becomes an empty string; the work holds the
                // queue's lock so the snapshot cannot interleave with other code that locks it.
                synchronized ((ArrayDeque) actionRow.queue) {
                    SharedPreferences.Editor edit = ((SharedPreferences) actionRow.prefs).edit();
                    StringBuilder sb = new StringBuilder();
                    for (Object obj : (ArrayDeque) actionRow.queue) {
                        sb.append((String) obj);
                        sb.append(",");
                    }
                    edit.putString("topic_operation_queue", sb.toString()).apply();
                }
                return;
            case 15:
                ((SharingSettingsPage) this.payload).renderVolumeList(AppState.groupState);
                return;
            case 16:
                Task task = (Task) this.payload;
                SharingController sharingController = TrackingService.controller;
                task.call();
                return;
            case 17:
                PendingIntentTask intentTask = (PendingIntentTask) this.payload;
                // An intent that ran too long is logged, then its task is completed with null so
                // anything waiting on it proceeds.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.intent.getAction() + " finishing.");
                intentTask.completion.setResult(null);
                return;
            default:
                // Every kind above 17 ends here and enqueues a kind-13 QueuedTask for the map
                // state on its worker queue.
                MapState mapState = (MapState) this.payload;
                ((WorkQueue) mapState.worker).enqueue(new QueuedTask(mapState, (byte) 13));
                return;
        }
    }
}
