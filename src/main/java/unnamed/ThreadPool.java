package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/**
 * Runs tasks on the thread of a looper.
 */
public final class ThreadPool implements Executor {
    public final Handler handler;

    public ThreadPool(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public final void execute(Runnable task) {
        handler.post(task);
    }
}
