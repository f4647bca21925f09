package unnamed;

/**
 * A suspend function of a receiver, called with its continuation; gives the result or
 * COROUTINE_SUSPENDED.
 */
public interface SuspendFunction {
    Object invoke(Object receiver, Object continuation);
}
