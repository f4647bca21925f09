package unnamed;

/**
 * Fired by the scheduled executor: hands the task to the executor, wrapped so that its outcome
 * reaches the completer (kind as in TaskRunnable2).
 */
public final class ScheduledRunnable implements Runnable {
    public final SchedulingExecutor executor;
    public final Runnable task;
    public final FutureCompleter completer;
    public final byte kind;

    public ScheduledRunnable(SchedulingExecutor executor, Runnable task, FutureCompleter completer, byte kind) {
        this.executor = executor;
        this.task = task;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        executor.delegate.execute(new TaskRunnable2(task, completer, kind));
    }
}
