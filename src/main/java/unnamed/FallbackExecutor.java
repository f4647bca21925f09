/*
 * Schedules coroutine timeouts and delayed resumes on one shared daemon thread, for dispatchers
 * that can't schedule work themselves. A timeout returns a disposable around its future. A delayed
 * resume also registers that future to be cancelled along with the continuation.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;

/**
 * The shared delay executor used when a dispatcher can't schedule work itself: one daemon thread.
 */
public final class FallbackExecutor implements DelayProvider {
    public static final FallbackExecutor INSTANCE = new FallbackExecutor();
    private final ScheduledExecutorService scheduler;

    private FallbackExecutor() {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "kotlinx.coroutines.DefaultExecutor");
                // As a daemon, the thread doesn't keep the process running while only delays are
                // pending.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Cancelled futures leave the queue at once instead of staying there until their delay
        // expires.
        pool.setRemoveOnCancelPolicy(true);
        this.scheduler = pool;
    }

    @Override
    public final Disposable invokeOnTimeout(long timeMillis, TimeoutTask block, CoroutineContext context) {
        return new FutureDisposable(scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS));
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, PendingContinuation continuation) {
        ScheduledFuture future = scheduler.schedule(new ResumeTask((byte) 5, null, continuation, false), timeMillis, TimeUnit.MILLISECONDS);
        continuation.invokeOnCancellation(new FutureCancellation(future, (byte) 0));
    }
}
