/*
 * Schedules a runnable on the executor's scheduled executor, at a fixed rate for kind 0 and with a
 * fixed delay between runs for any other kind.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledRunnableTask implements Scheduler {
    public final byte kind;
    public final SchedulingExecutor executor;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledRunnableTask(SchedulingExecutor schedulingExecutor, Runnable runnable, long j, long j2, TimeUnit timeUnit, byte b) {
        this.kind = b;
        this.executor = schedulingExecutor;
        this.task = runnable;
        this.initialDelay = j;
        this.period = j2;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(FutureCompleter completer) {
        ScheduledFuture scheduleWithFixedDelay;

        switch (this.kind) {
            

            case 0 : {
                // Fixed rate measures each period from the start of a run. The task is wrapped,
                // together with the completer, in a variant-0 ScheduledRunnable.
                return this.executor.scheduledExecutor.scheduleAtFixedRate(new ScheduledRunnable(this.executor, this.task, completer, (byte) 0), this.initialDelay, this.period, this.unit);
            }
            default: {
                // Fixed delay counts each period from the end of one run to the start of the next,
                // and here the wrapper uses variant 2.
                scheduleWithFixedDelay = this.executor.scheduledExecutor.scheduleWithFixedDelay(new ScheduledRunnable(this.executor, this.task, completer, (byte) 2), this.initialDelay, this.period, this.unit);
                return scheduleWithFixedDelay;
            }
        }
    }
}
