package unnamed;

import kotlin.coroutines.CoroutineContext;

/** The keys of the coroutine context elements that the code looks up. */
public final class ContextKeys<E extends CoroutineContext.Element> implements CoroutineContext.Key<E> {
    public static final ContextKeys<JobHandle> job = new ContextKeys<>("Job");
    public static final ContextKeys<ExceptionHandler> exceptionHandler = new ContextKeys<>("CoroutineExceptionHandler");

    public final String name;

    public ContextKeys(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
