/*
 * Disposable that cancels the wrapped future when it is disposed.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * Calls off a scheduled future.
 */
public final class FutureDisposable implements Disposable {
    public final Future future;

    public FutureDisposable(Future future) {
        this.future = future;
    }

    @Override
    public final void dispose() {
        // Passing false means a task that is already running is not interrupted.
        future.cancel(false);
    }
}
