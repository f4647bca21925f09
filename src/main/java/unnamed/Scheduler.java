package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules a task, reporting its outcome to the completer.
 */
public interface Scheduler {
    ScheduledFuture schedule(FutureCompleter completer);
}
