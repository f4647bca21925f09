/*
 * A base class with three constructors, each of which fills a different set of fields. The Looper
 * constructor puts a ThreadPool in handler and a TaggedListener in registration, and dispatch
 * posts notifier tasks to that pool. The no-argument constructor puts a CopyOnWriteArraySet in
 * handler instead. The Context constructor sets the application context, a lock and a listener set
 * for updateValue, which caches a changed value and hands a snapshot of the listeners to the
 * executor held in settings.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerRegistry {
    public Object handler;
    public volatile Object registration;

    /**
     * Requires an instance built with the Looper constructor; only that constructor stores a
     * ThreadPool in handler, so the cast fails on the others.
     */
    public void dispatch(ListenerNotifier notifier) {
        TaskRunnable runnable = new TaskRunnable((byte) 10, this, notifier, false);
        ((ThreadPool) this.handler).execute(runnable);
    }

    public ListenerRegistry(Looper looper, Object listener, String tag) {
        super();
        ThreadPool threadPool = new ThreadPool(looper);
        this.handler = threadPool;
        // The tag must not be empty, and it is checked before the listener is wrapped.
        TrackingHelpers.checkNotEmpty(tag);
        TaggedListener taggedListener = new TaggedListener(tag, listener);
        this.registration = taggedListener;
    }

    public ListenerRegistry() {
        super();
        CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
        this.handler = listeners;
    }

    public Context appContext;
    public Object cachedValue;
    public Object lock;
    public LinkedHashSet listeners;
    public MapState settings;

    public ListenerRegistry(Context context, MapState mapState) {
        this.settings = mapState;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object fetchValue();

    public abstract void startListening();

    public abstract void stopListening();

    public final void updateValue(Object object) {
        synchronized (this.lock) {
            Object previous = this.cachedValue;
            boolean changed = false;
            // A null cached value always counts as a change, so the first update notifies
            // listeners even when the new value is also null; after that, only a value that
            // differs by equals notifies them.
            if (previous == null || !previous.equals(object)) {
                changed = true;
            }
            if (!changed) {
                return;
            }
            this.cachedValue = object;
            // The listeners are copied while the lock is held, so the executor's task works on a
            // fixed snapshot that later additions or removals cannot change.
            List list = kotlin.collections.CollectionsKt.toList(this.listeners);
            ((TaskExecutor) this.settings.executor).execute(new TaskRunner(list, this, (byte) 2));
            return;
        }
    }
}
