/*
 * Looks up setRemoveOnCancelPolicy by reflection once, when the class loads. Callers must check
 * the stored Method for null before invoking it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ScheduledExecutorCompat {

    // ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean), or null when it can't be found.
    public static final Method setRemoveOnCancelMethod;

    static {
        Method method = null;
        try {
            final Class[] array = {boolean.class};
            // getMethod finds only public methods. A lookup failure of any kind is swallowed and
            // leaves the field null.
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", array);
        } catch (final Throwable t) {
        }
        setRemoveOnCancelMethod = method;
    }
}
