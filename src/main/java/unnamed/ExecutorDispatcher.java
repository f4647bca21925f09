/*
 * Coroutine dispatcher and delay source backed by a given Executor. When the executor rejects a
 * task, the coroutine's context is cancelled and the task is sent to IoDispatcher instead. Delays
 * and timeouts use the executor's schedule when it is a ScheduledExecutorService. If it is not
 * one, or if it rejects the task, they go to FallbackExecutor. Equality and hashing go by the
 * identity of the executor, and close shuts the executor down only if it is an ExecutorService.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends CloseableDispatcher implements DelayProvider {
	public final Executor executor;

	public ExecutorDispatcher(Executor executor) {
		this.executor = executor;

		// On a ScheduledThreadPoolExecutor, the looked-up method is invoked with true, so
		// cancelled delayed tasks leave the pool's queue instead of waiting out their time.
		try {
			ScheduledThreadPoolExecutor pool;
			if (executor instanceof ScheduledThreadPoolExecutor) {
				pool = (ScheduledThreadPoolExecutor) executor;
			} else {
				pool = null;
			}
			if (pool != null) {
				Method setRemoveOnCancel = ScheduledExecutorCompat.setRemoveOnCancelMethod;
				if (setRemoveOnCancel != null) {
					setRemoveOnCancel.invoke(pool, Boolean.TRUE);
				}
			}
		} catch (Throwable e) {
			// removing cancelled tasks is optional
		}
	}

	@Override
	public final void dispatch(CoroutineContext context, Runnable block) {
		try {
			this.executor.execute(block);
		} catch (RejectedExecutionException e) {
			CancellationException cancellation = new CancellationException("The task was rejected");
			cancellation.initCause(e);
			// The context is cancelled first, and the block still runs on IoDispatcher, so the
			// task is never simply dropped.
			ActivityCounter.cancelContext(context, cancellation);
			IoDispatcher.INSTANCE.dispatch(context, block);
		}
	}

	@Override
	public final void close() {
		Executor executor = this.executor;
		ExecutorService service;
		if (executor instanceof ExecutorService) {
			service = (ExecutorService) executor;
		} else {
			service = null;
		}
		if (service != null) {
			service.shutdown();
		}
	}

	@Override
	public final boolean equals(Object other) {
		// Two dispatchers wrapping the same executor object are equal, which matches hashCode's
		// use of identityHashCode.
		return other instanceof ExecutorDispatcher && ((ExecutorDispatcher) other).executor == this.executor;
	}

	@Override
	public final int hashCode() {
		return System.identityHashCode(this.executor);
	}

	@Override
	public final Disposable invokeOnTimeout(long timeMillis, TimeoutTask block, CoroutineContext context) {
		Executor executor = this.executor;
		ScheduledFuture future = null;
		ScheduledExecutorService service;
		if (executor instanceof ScheduledExecutorService) {
			service = (ScheduledExecutorService) executor;
		} else {
			service = null;
		}

		if (service != null) {
			try {
				future = service.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
			} catch (RejectedExecutionException e) {
				CancellationException cancellation = new CancellationException("The task was rejected");
				cancellation.initCause(e);
				// After a rejection the future stays null, so the timeout falls through to
				// FallbackExecutor below.
				ActivityCounter.cancelContext(context, cancellation);
			}
		}

		// A successful schedule is wrapped so that disposing it reaches the scheduled future.
		if (future != null) {
			return new FutureDisposable(future);
		}
		return FallbackExecutor.INSTANCE.invokeOnTimeout(timeMillis, block, context);
	}

	@Override
	public final void scheduleResumeAfterDelay(long timeMillis, PendingContinuation continuation) {
		Executor executor = this.executor;
		ScheduledFuture future = null;
		ScheduledExecutorService service;
		if (executor instanceof ScheduledExecutorService) {
			service = (ScheduledExecutorService) executor;
		} else {
			service = null;
		}

		if (service != null) {
			ResumeTask block = new ResumeTask((byte) 5, this, continuation, false);
			CoroutineContext context = continuation.context;
			try {
				future = service.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
			} catch (RejectedExecutionException e) {
				CancellationException cancellation = new CancellationException("The task was rejected");
				cancellation.initCause(e);
				ActivityCounter.cancelContext(context, cancellation);
			}
		}

		if (future != null) {
			// The scheduled future is registered with the continuation's cancellation handler
			// before returning.
			continuation.invokeOnCancellation(new FutureCancellation(future, (byte) 0));
			return;
		}
		// This is reached when the executor cannot schedule or has rejected the resume task.
		FallbackExecutor.INSTANCE.scheduleResumeAfterDelay(timeMillis, continuation);
	}

	@Override
	public final String toString() {
		return this.executor.toString();
	}
}
