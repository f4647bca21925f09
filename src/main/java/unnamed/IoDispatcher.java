/*
 * Singleton coroutine dispatcher that hands each runnable to the shared BlockingScheduler pool.
 * Both dispatch paths pass true as the second flag, and dispatchYield also passes true as the
 * third. The parallelism count is checked before any limiting is done.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends BaseObject {
  public static final IoDispatcher INSTANCE = new IoDispatcher();

  @Override
  public final void dispatch(CoroutineContext context, Runnable runnable) {
    BlockingScheduler.INSTANCE.pool.dispatch(runnable, true, false);
  }

  @Override
  public final void dispatchYield(CoroutineContext context, Runnable runnable) {
    BlockingScheduler.INSTANCE.pool.dispatch(runnable, true, true);
  }

  @Override
  public final BaseObject limitedParallelism(int i) {
    AppUtils.checkPositiveParallelism(i);
    // At or above the pool's limit there is nothing to restrict.
    if (i >= ParallelismLimits.max) {
      return this;
    }
    return super.limitedParallelism(i);
  }

  @Override
  public final String toString() {
    return "Dispatchers.IO";
  }
}
