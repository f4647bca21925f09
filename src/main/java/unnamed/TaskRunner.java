/*
 * Packs many kinds of deferred work into one Runnable: run() casts the stored target and argument
 * to the types of the branch that the type byte selects. Branches hand a provider to a waiting
 * slot or lazy set, push values and errors into event sinks, prepare a thread before a task,
 * complete futures and callbacks, attach a map panel to a screen, finish a scheduled job, show the
 * keyboard and notify work listeners. Photo loading takes two runners: type 22 downloads the photo
 * and posts a type 23 runner to AppState.mainHandler, which caches the bitmap and calls the
 * waiting callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.whereareyou.MainActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of several small deferred actions on its two stored objects; {@code type} picks the action.
 */
public final class TaskRunner implements Runnable {
    /**
     * Values 0 to 27 pick explicit branches, and 21 does nothing. Any other value, including
     * negative bytes, goes to the default branch.
     */
    public final byte type;

    /**
     * Its runtime type must match the branch chosen by type; a mismatch throws ClassCastException
     * when run() enters that branch.
     */
    public final Object target;

    public final Object argument;

    /**
     * The argument order is target, argument, type, unlike the field order. Type 22 relies on this
     * when it queues new TaskRunner(bitmap, path, 23).
     */
    public TaskRunner(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                PendingProvider slot = (PendingProvider) target;
                InstanceProvider provider = (InstanceProvider) argument;
                // The EMPTY check runs outside the lock. The swap under the lock takes the
                // pending handler in the same step that installs the provider; the handler then
                // gets the provider. A second call finds delegate no longer EMPTY and fails.
                if (slot.delegate == PendingProvider.EMPTY) {
                    PendingProvider.Handler handler;
                    synchronized (slot) {
                        handler = slot.pendingHandler;
                        slot.pendingHandler = null;
                        slot.delegate = provider;
                    }
                    // handler is null when no one had asked for the provider yet. It is called
                    // outside the lock.
                    if (handler != null) {
                        handler.handle(provider);
                    }
                } else {
                    RuntimeChecks.fail("provide() can be called only once.");
                }
                return;
            }
            case 1: {
                LazyInstanceSet set = (LazyInstanceSet) target;
                InstanceProvider provider = (InstanceProvider) argument;
                synchronized (set) {
                    // If values is still null, the set is not yet built, so the provider is
                    // queued; otherwise its instance is fetched at once and added. Both paths run
                    // under the set's lock, so they cannot interleave.
                    if (set.values == null) {
                        set.pendingProviders.add(provider);
                    } else {
                        set.values.add(provider.get());
                    }
                }
                return;
            }
            case 2: {
                List subscriptions = (List) target;
                Event event = (Event) argument;
                // Each subscription receives exactly one result, in list order. The result is
                // Matched carrying matcher.value() if its matcher accepts the payload, else the
                // shared NotMatched.INSTANCE.
                for (Subscription subscription : (Iterable<Subscription>) subscriptions) {
                    Object payload = event.payload;
                    EventMatcher matcher = subscription.matcher;
                    MatchResult result = matcher.matches(payload) ? new Matched(matcher.value()) : NotMatched.INSTANCE;
                    subscription.sink.emit(result);
                }
                return;
            }
            case 3: {
                EventSource source = (EventSource) target;
                // Branches 3 to 12 all route into a sink cast to QueuedEventSink. Errors go
                // through sendError, ValueHolder arguments are unwrapped first, and other payloads
                // are sent as they are.
                ErrorPayload payload = (ErrorPayload) argument;
                ((QueuedEventSink) source.sink()).sendError(payload);
                return;
            }
            case 4: {
                EventSource source = (EventSource) target;
                ValueHolder holder = (ValueHolder) argument;
                EventSink sink = source.sink();
                Object value = holder.value;
                ((QueuedEventSink) sink).send(value);
                return;
            }
            case 5: {
                EventSource source = (EventSource) target;
                ResultPayload payload = (ResultPayload) argument;
                ((QueuedEventSink) source.sink()).send(payload);
                return;
            }
            case 6: {
                EventSink sink = (EventSink) target;
                ((QueuedEventSink) sink).send(argument);
                return;
            }
            case 7: {
                EventChannel channel = (EventChannel) target;
                ErrorPayload payload = (ErrorPayload) argument;
                ((QueuedEventSink) channel.sink()).sendError(payload);
                return;
            }
            case 8: {
                EventChannel channel = (EventChannel) target;
                ValueHolder holder = (ValueHolder) argument;
                EventSink sink = channel.sink();
                Object value = holder.value;
                ((QueuedEventSink) sink).send(value);
                return;
            }
            case 9: {
                EventChannel channel = (EventChannel) target;
                ResultPayload payload = (ResultPayload) argument;
                ((QueuedEventSink) channel.sink()).send(payload);
                return;
            }
            case 10: {
                EventChannel channel = (EventChannel) target;
                UpdatePayload payload = (UpdatePayload) argument;
                ((QueuedEventSink) channel.sink()).send(payload);
                return;
            }
            case 11: {
                EventSink sink = (EventSink) target;
                Object value = ((ValueHolder) argument).value;
                ((QueuedEventSink) sink).send(value);
                return;
            }
            case 12: {
                EventSink sink = (EventSink) target;
                Exception error = (Exception) argument;
                // Only the exception's message is forwarded, and it may be null; the exception
                // itself is not sent.
                ErrorMessage message = new ErrorMessage(error.getMessage());
                ((QueuedEventSink) sink).send(message);
                return;
            }
            case 13: {
                NamedThreadFactory2 factory = (NamedThreadFactory2) target;
                Runnable task = (Runnable) argument;
                // Priority and the StrictMode policy are applied to the current thread before
                // task.run, so the task runs under them, and they stay in place afterwards. A null
                // policy leaves the thread's existing policy.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy policy = factory.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            }
            case 14: {
                Callable callable = (Callable) target;
                ResultFuture future = (SettableResultFuture) ((FutureCompleter) argument).future;
                // Any Exception from call(), or from future.set itself, completes the future
                // exceptionally. An Error is not caught and propagates.
                try {
                    future.set(callable.call());
                } catch (Exception error) {
                    future.setException(error);
                }
                return;
            }
            case 15:
                ((StateDispatcher) target).dispatch((StateEvent) argument);
                return;
            case 16: {
                DayPage screen = (DayPage) target;
                FrameLayout container = (FrameLayout) argument;
                MainActivity activity = screen.activity;
                PeopleMap panel = new PeopleMap(activity, activity.getUi());
                // -1 for both sizes is MATCH_PARENT, so the map view fills the container.
                container.addView(panel.mapView, new FrameLayout.LayoutParams(-1, -1));
                panel.start();
                // The panel is stored only after start(). Then the places and the day held on
                // the screen are applied to it, and null ones are skipped.
                screen.mapController = panel;
                ArrayList items = screen.trips;
                if (items != null) {
                    panel.setPlaces(items);
                }
                Day pendingTarget = screen.tripSnapshot;
                if (pendingTarget != null) {
                    screen.drawTrips(pendingTarget);
                }
                return;
            }
            case 17: {
                ResultComputation computation = (ResultComputation) target;
                ResultCallback callback = (ResultCallback) argument;
                // onFailure also receives an exception thrown by onSuccess itself, because both
                // calls sit in the same try.
                try {
                    callback.onSuccess(computation.compute());
                } catch (Exception error) {
                    callback.onFailure(error);
                }
                return;
            }
            case 18: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                android.app.job.JobParameters parameters = (android.app.job.JobParameters) argument;
                // false tells the job service that the job does not need rescheduling.
                service.jobFinished(parameters, false);
                return;
            }
            case 19: {
                MainActivity activity = (MainActivity) target;
                EditText field = (EditText) argument;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                activity.getSystemService(InputMethodManager.class).showSoftInput(field, 1);
                return;
            }
            case 20: {
                Runnable first = (Runnable) target;
                Runnable second = (Runnable) argument;
                // Either runnable may be null and is then skipped. If first throws, second never
                // runs.
                if (first != null) {
                    first.run();
                }
                if (second != null) {
                    second.run();
                }
                return;
            }
            // Does nothing and returns.
            case 21:
                break;
            case 22: {
                // Downloads a photo and hands the result (or null) back to the main thread
                String path = (String) target;
                String token = (String) argument;
                HttpURLConnection connection = null;
                Bitmap bitmap = null;
                try {
                    // path is appended directly after the server's base URL.
                    connection = (HttpURLConnection) new URL(ApiClient.baseUrl + path).openConnection();
                    // The timeouts are 10 s to connect and 20 s to read, in milliseconds. A
                    // timeout raises an IOException and ends with a null bitmap.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.setRequestProperty("Authorization", "Bearer " + token);
                    // Any status other than 200 skips reading and leaves bitmap null.
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        byte[] bytes;
                        try {
                            // The initial capacity is at least 8192 bytes, and the buffer grows
                            // past the available() estimate as copyTo writes 8192-byte chunks.
                            ByteArrayOutputStream stream = new ByteArrayOutputStream(Math.max(8192,
                                    inputStream.available()));
                            kotlin.io.ByteStreamsKt.copyTo(inputStream, stream, 8192);
                            bytes = stream.toByteArray();
                        } catch (Throwable error) {
                            // Closes the stream while keeping the original failure as the one thrown
                            kotlin.io.CloseableKt.closeFinally(inputStream, error);
                            throw error;
                        }
                        inputStream.close();
                        // decodeByteArray returns null for bytes it cannot decode, which reaches
                        // callers as a missing photo.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (IOException ignored) {
                    // A failed download is reported as a missing photo
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // The result is posted whether the download worked or not, with path as the cache
                // key. An exception other than IOException propagates before this line, and then
                // nothing is posted.
                AppState.mainHandler.post(new TaskRunner(bitmap, path, (byte) 23));
                break;
            }
            case 23: {
                Bitmap bitmap = (Bitmap) target;
                String key = (String) argument;
                // A failed load is not cached, so the key stays absent from the cache.
                if (bitmap != null) {
                    BitmapCache.cache.put(key, bitmap);
                }
                // The waiters are removed before they are called, so each callback runs once per
                // completed load and receives null when loading failed.
                List callbacks = (List) BitmapCache.pendingRequests.remove(key);
                if (callbacks != null) {
                    for (Callback callback : (Iterable<Callback>) callbacks) {
                        callback.invoke(bitmap);
                    }
                }
                return;
            }
            case 24: {
                WorkProcessor processor = (WorkProcessor) target;
                WorkId workId = (WorkId) argument;
                // Every listener is told the work ran, with false, while processor.lock is held.
                // The size is read once before the loop.
                synchronized (processor.lock) {
                    ArrayList listeners = processor.listeners;
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((WorkExecutionListener) listener).onExecuted(workId, false);
                    }
                }
                return;
            }
            case 25:
                ((TypefaceCallback) target).applyTypeface((Typeface) argument);
                return;
            case 26: {
                ((Callback) target).invoke(argument);
                return;
            }
            case 27: {
                StopWorkTask task = (StopWorkTask) target;
                WorkToken token = (WorkToken) argument;
                ((WorkRunner) task.runner).stop(token, 3);
                return;
            }
            default: {
                // scheduleNext runs in finally, so the queue moves on even when task throws; the
                // exception still propagates after it.
                Runnable task = (Runnable) target;
                TaskQueue queue = (TaskQueue) argument;
                try {
                    task.run();
                } finally {
                    queue.scheduleNext();
                }
                return;
            }
        }
    }
}
