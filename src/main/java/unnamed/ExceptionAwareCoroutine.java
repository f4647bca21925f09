/*
 * DelegatingCoroutine that handles an exception by cancelling its own job with that cause, and
 * returns cancelJob's result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionAwareCoroutine extends DelegatingCoroutine {
  @Override
  public final boolean onException(Throwable cause) {
     return this.cancelJob(cause);
  }

  public ExceptionAwareCoroutine(Continuation delegate, CoroutineContext context) {
     super(delegate, context);
  }
}
