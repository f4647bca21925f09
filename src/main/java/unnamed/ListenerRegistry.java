package unnamed;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public final Object handler;
    /**
     * volatile so a registration replaced on one thread is seen by others.
     */
    public volatile Object registration;

    /**
     * Only valid on an instance built with the Looper constructor. Otherwise handler is a set, and
     * the cast throws ClassCastException.
     */
    public void dispatch(ListenerNotifier notifier) {
        TaskRunnable runnable = new TaskRunnable((byte) 10, this, notifier, false);
        ((ThreadPool) this.handler).execute(runnable);
    }

    public ListenerRegistry(Looper looper, Object listener, String tag) {
        super();
        ThreadPool threadPool = new ThreadPool(looper);
        this.handler = threadPool;
        // The tag is checked for emptiness before the registration is built.
        TrackingHelpers.checkNotEmpty(tag);
        TaggedListener taggedListener = new TaggedListener(tag, listener);
        this.registration = taggedListener;
    }

    public ListenerRegistry() {
        super();
        CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
        this.handler = listeners;
    }
}
