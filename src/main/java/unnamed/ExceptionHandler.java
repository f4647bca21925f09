package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context element that takes the coroutine's uncaught failures. */
public interface ExceptionHandler extends CoroutineContext.Element {
    void handle(Throwable exception);
}
