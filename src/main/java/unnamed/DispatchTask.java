/*
 * Runs one of eighteen unrelated actions, chosen by kind and applied to payload, which each case
 * casts to the type it needs. Kinds 0 to 16 have their own cases, and any other value falls to the
 * default cancellation. Several cases schedule this same object again: kind 0 on the next
 * animation frame, kinds 7 and 9 after a delay on a Handler, and kind 10 on its owner's executor
 * when a job throws. Because the casts happen inside run, a payload of the wrong type fails only
 * when the task runs.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.whereareyou.MainActivity;

import java.io.IOException;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    public final byte kind;
    public final Object payload;

    /**
     * The payload must match what the case for kind casts to; a mismatch throws ClassCastException
     * from run, not here.
     */
    public DispatchTask(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes kind 14 and rejects a null owner at construction, so the failure shows up here rather
     * than when the task runs.
     */
    public DispatchTask(ClientSession owner) {
        this.kind = 14;
        this.payload = Objects.requireNonNull(owner);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                FlingHelper fling = (FlingHelper) payload;
                ListContainer list = fling.view;
                FlingState handler = fling.state;
                // Case 0 scrolls once per animation frame while animating is set, reposting itself
                // at the end of each pass until a stop condition clears the flag.
                if (fling.animating) {
                    // A reset restarts the clock: start and last time become now, and endTime -1
                    // means no end has been set, so the next check passes.
                    if (fling.needsReset) {
                        fling.needsReset = false;
                        long time = AnimationUtils.currentAnimationTimeMillis();
                        handler.startTime = time;
                        handler.endTime = -1;
                        handler.lastTime = time;
                        handler.scale = 0.5f;
                    }

                    // Keeps scrolling while no end time is set (endTime <= 0) or while now is
                    // still within endTime plus duration. Past that, animating is cleared and
                    // nothing is reposted.
                    if (handler.endTime <= 0
                            || AnimationUtils.currentAnimationTimeMillis() <= handler.endTime + (long) handler.duration) {
                        if (!fling.canContinue()) {
                            fling.animating = false;
                        } else {
                            // Sends a single synthetic ACTION_CANCEL event (action code 3) to the
                            // list, then recycles it. needsCancel is cleared first, so this
                            // happens once per request.
                            if (fling.needsCancel) {
                                fling.needsCancel = false;
                                long em = SystemClock.uptimeMillis();
                                MotionEvent e = MotionEvent.obtain(em, em, 3, 0.0f, 0.0f, 0);
                                list.onTouchEvent(e);
                                e.recycle();
                            }

                            long time = AnimationUtils.currentAnimationTimeMillis();
                            long deltaTime = handler.lastTime;
                            // lastTime is 0 only when the clock was never started, because the
                            // reset above always writes the current time.
                            if (deltaTime == 0) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }

                            float easedProgress = handler.interpolate(time);
                            // The factor 4p - 4p² is 0 at p = 0 and p = 1 and peaks at 1 when p =
                            // 0.5. For example, 16 ms elapsed at p = 0.5 with density 2 gives 16 ×
                            // 1 × 2 = 32 pixels; the int cast truncates fractions.
                            int delta = (int) ((float) (time - deltaTime) * (easedProgress * 4.0f + -4.0f * easedProgress * easedProgress) * handler.density);
                            handler.lastTime = time;

                            fling.target.scrollListBy(delta);
                            WeakHashMap viewMap = ViewSupport.viewMap;
                            // Reposting this same Runnable drives the next frame; skipping it
                            // would end the scroll after one step.
                            list.postOnAnimation(this);
                        }
                    } else {
                        fling.animating = false;
                    }
                }
                break;
            }
            case 1: {
                androidx.activity.a act = (androidx.activity.a) payload;

                // Only these two exceptions, identified by their exact messages, are swallowed;
                // any other exception is rethrown unchanged.
                try {
                    androidx.activity.a.a(act);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(
                            e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                    )) {
                        throw e;
                    }
                }
                break;
            }
            case 2: {
                DismissableDialog task = (DismissableDialog) payload;
                task.dismissListener.onDismiss(task.dialog);
                break;
            }
            case 3: {
                ListContainer dialog = (ListContainer) payload;
                dialog.selector = null;
                dialog.drawableStateChanged();
                break;
            }
            case 4: {
                PanelView task = (PanelView) payload;
                if (task.pending != null) {
                    task.flush();
                }
                break;
            }
            case 5: {
                RefreshController task = (RefreshController) payload;
                task.setRefreshing(true);
                break;
            }
            case 6: {
                androidx.lifecycle.LiveData store = (androidx.lifecycle.LiveData) payload;
                Object value;
                // The value is read and reset inside store.mDataLock, then setValue is called outside it.
                synchronized (store.mDataLock) {
                    value = store.mPendingData;
                    store.mPendingData = androidx.lifecycle.LiveData.NOT_SET;
                }
                store.setValue(value);
                break;
            }
            case 7: {
                MainActivity activity = (MainActivity) payload;
                if (activity.getPrefs().getSessionToken() != null) {
                    // pendingWork counts runs that had a session token. Every fourth such run (4,
                    // 8, …) reloads all sources, and the others reload only PEOPLE.
                    if (++activity.pendingWork % 4 == 0) {
                        ExecutorService executor = AppState.executor;
                        AppState.loadAllSources(activity);
                    } else {
                        ExecutorService executor = AppState.executor;
                        AppState.loadSources(activity, DataSource.PEOPLE);
                    }
                }
                // The task reposts itself every 5 s in fast polling and every 15 s otherwise, even
                // when there is no token.
                long delay = activity.fastPolling ? 5000L : 15000L;
                activity.mainHandler.postDelayed(this, delay);
                break;
            }
            case 8: {
                MapAnimationController task = (MapAnimationController) payload;
                task.cancelAnimations();
                break;
            }
            case 9: {
                PersonScreen task = (PersonScreen) payload;
                String userId = task.getToken();
                if (userId != null) {
                    ExecutorService executor = AppState.executor;
                    // Each fetch is paired with a ResultHandler of its own kind and a fallback
                    // ApiResult(-1, empty JSON) handed to submitTask. The second fetch runs only
                    // when the current person has sharesWithMe set.
                    FetchTask segment = new FetchTask(userId, task, (byte) 0);
                    ResultHandler handler = new ResultHandler(task, (byte) 1);
                    ApiResult failure = new ApiResult(-1, new JSONObject());
                    AppState.submitTask(segment, handler, failure);
                }

                String targetId = task.getToken();
                if (targetId != null) {
                    Person person = task.currentPerson();
                    if (person != null && person.sharesWithMe) {
                        ExecutorService executor = AppState.executor;
                        FetchTask segment = new FetchTask(targetId, task, (byte) 2);
                        ResultHandler handler = new ResultHandler(task, (byte) 3);
                        ApiResult failure = new ApiResult(-1, new JSONObject());
                        AppState.submitTask(segment, handler, failure);
                    }
                }

                // Repeats every 180000 ms, that is three minutes, whether or not either fetch was
                // sent.
                task.handler.postDelayed(this, 180000L);
                break;
            }
            case 10: {
                while (true) {
                    JobRunner taskQueue = (JobRunner) payload;
                    QueuedJob taskHandle;
                    // Jobs are polled under the runner's monitor but run outside it, so other
                    // threads can enqueue while a job executes.
                    synchronized (taskQueue) {
                        taskHandle = taskQueue.poll();
                    }

                    if (taskHandle == null) {
                        break;
                    }

                    Identity group = taskHandle.identity;
                    group.getClass();
                    taskQueue = (JobRunner) payload;
                    // Timing and logging happen only when FINE logging is enabled; otherwise nanos
                    // stays -1 and is never read.
                    boolean slow = JobRunner.logger.isLoggable(Level.FINE);
                    long nanos = -1L;
                    if (slow) {
                        nanos = System.nanoTime();
                        TrackingHelpers.logFrame(taskHandle, group, "starting");
                    }

                    try {
                        taskQueue.runJob(taskHandle);
                    } catch (Throwable t) {
                        try {
                            ((ThreadPoolExecutor) taskQueue.owner.executor).execute(this);
                            throw t;
                        } finally {
                            if (slow) {
                                TrackingHelpers.logFrame(taskHandle, group,
                                        "failed a run in " + TrackingHelpers.formatDuration(System.nanoTime() - nanos));
                            }
                        }
                    }

                    if (slow) {
                        TrackingHelpers.logFrame(taskHandle, group,
                                "finished run in " + TrackingHelpers.formatDuration(System.nanoTime() - nanos));
                    }
                }
                break;
            }
            case 11: {
                Toolbar dialog = (Toolbar) payload;
                ActionMenuView view = dialog.mMenuView;
                // Shows the menu only when both the menu view and its presenter exist; otherwise
                // nothing happens.
                if (view != null) {
                    ActionMenuController menu = (ActionMenuController) view.mPresenter;
                    if (menu != null) {
                        menu.show();
                    }
                }
                break;
            }
            case 12: {
                ConnectionClient shape = (ConnectionClient) payload;
                shape.retry();
                break;
            }
            case 13: {
                ClientHolder task = (ClientHolder) payload;
                ConnectionClient connector = (ConnectionClient) task.client;
                com.google.android.gms.common.internal.GmsClient client = connector.baseClient;
                client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
                break;
            }
            case 14: {
                ClientSession dialog = (ClientSession) payload;
                ConnectionStatus status = new ConnectionStatus(4, null, null);
                dialog.listener.deliver(status);
                break;
            }
            case 15: {
                WakeLockTimer helper = (WakeLockTimer) payload;
                // Under the helper's lock, a lock still held at timeout is logged and
                // force-released. If it is still held after that, the count is set to 1 and
                // released once more.
                synchronized (helper.lock) {
                    if (helper.isHeld()) {
                        Object name = helper.name;
                        String message = String.valueOf(name).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        Log.e("WakeLock", message);
                        helper.forceRelease();
                        if (helper.isHeld()) {
                            helper.refCount = 1;
                            helper.release();
                        }
                    }
                }
                break;
            }
            case 16: {
                IOException dialog = new IOException("TIMEOUT");
                PendingCall task = (PendingCall) payload;
                // The "No response" warning is logged only when trySetException returns true.
                boolean queued = task.trySetException(dialog);
                if (queued) {
                    Log.w("Rpc", "No response");
                }
                break;
            }
            default: {
                // Any kind not listed above is treated as a cancellation: target is cancelled
                // while task.lock is held.
                CancellationHolder task = (CancellationHolder) payload;
                Object mutex = task.lock;
                synchronized (mutex) {
                    Cancelable future = (Cancelable) task.target;
                    future.cancel();
                }
                break;
            }
        }

    }
}
