package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A client whose requests are suspend functions of two arguments.
 */
public interface RequestClient {
    Object request(Object first, Object second, Continuation continuation);
}
