/*
 * Coroutine context element keyed by the key passed in. It also holds one static SharingController
 * made with flag 26.
 */
package unnamed;

public final class ScopedTask extends kotlin.coroutines.AbstractCoroutineContextElement {
    public static final SharingController DEFAULT_CONFIG = new SharingController((byte)26);

    public ScopedTask(kotlin.coroutines.CoroutineContext.Key coroutineContext) {
        super(coroutineContext);
    }
}
