/*
 * A Gson UnsafeAllocator that creates objects by invoking a stored Method on a stored target, with
 * the requested Class as the only argument. InstantiationCheck must return null first; a non-null
 * reason is appended to an AssertionError instead.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInstantiator extends com.google.gson.internal.UnsafeAllocator {
    public final Method method;
    public final Object target;

    public MethodInstantiator(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
        String reason = InstantiationCheck.checkInstantiable(type);
        if (reason == null) {
            Object obj = this.target;
            Object[] objArr = {type};
            return this.method.invoke(obj, objArr);
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(reason));
    }
}
