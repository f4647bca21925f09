/*
 * Declares two operations: transform, which takes a Continuation and a value, and process, which
 * takes a value alone.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface StateCollector {
    Object transform(Continuation continuation, Object obj);

    Object process(Object obj);
}
