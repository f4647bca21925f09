package androidx.work;

import android.content.Context;

/**
 * Stand-in for AndroidX WorkManager's Worker. Only bundled library code names it; mUsed says
 * whether the instance was already run.
 */
public abstract class Worker {
    public boolean mUsed;

    public Worker(Context context, WorkerParameters workerParams) {
    }
}
