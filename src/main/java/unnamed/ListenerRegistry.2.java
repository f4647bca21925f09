package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ListenerRegistry {
    public final Context appContext;
    public Object cachedValue;
    public final Object lock;
    public final LinkedHashSet listeners;
    public final MapState settings;

    public ListenerRegistry(Context context, MapState mapState) {
        this.settings = mapState;
        // Keeps the application context rather than the one passed in.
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
            // The first value always counts as a change; a value equal to the cached one is
            // dropped without notifying.
            if (previous == null || !previous.equals(object)) {
                changed = true;
            }
            if (!changed) {
                return;
            }
            this.cachedValue = object;
            // The listener list is built under the lock, and notification runs later on the
            // executor.
            List list = ed.e0(this.listeners);
            ((TaskExecutor) this.settings.executor).execute(new TaskRunner(list, this, (byte) 2));
            return;
        }
    }
}
