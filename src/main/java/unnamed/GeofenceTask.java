package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The finished result of a geofence request. Listeners added to it run, each on its executor, when
 * flush() is called.
 */
public final class GeofenceTask {
    public final Exception exception;
    public final List<Listener> listeners = new ArrayList<>();

    public GeofenceTask(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public void flush() {
        ArrayList<Listener> ready = new ArrayList<>(listeners);
        listeners.clear();
        for (Listener listener : ready) {
            listener.executor.execute(listener.action);
        }
    }

    /** A completion listener: the action to run and the executor it runs on. */
    public static final class Listener {
        public final Executor executor;
        public final Runnable action;

        public Listener(Executor executor, Runnable action) {
            this.executor = executor;
            this.action = action;
        }
    }
}
