/*
 * A suspending block that collects its values into the given collector.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendingBlock {
    Object collect(ValueCollector valueCollector, Continuation continuation);
}
