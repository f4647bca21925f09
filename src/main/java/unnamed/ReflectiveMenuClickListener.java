/*
 * Calls the stored method on target with the clicked MenuItem. A boolean-returning method decides
 * the click result, and any other return type counts as handled.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

/**
 * Invokes a method reflectively when a menu item is clicked.
 */
public final class ReflectiveMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public static final Class<?>[] paramTypes = new Class<?>[] {MenuItem.class};
    public Object target;
    public Method method;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Object obj = target;
        Method method = this.method;
        try {
            if (method.getReturnType() == boolean.class) {
                return (Boolean) method.invoke(obj, item);
            } else {
                method.invoke(obj, item);
                return true;
            }
        } catch (Exception e) {
            // Any reflective failure, including an exception thrown inside the method, is rethrown
            // unchecked instead of being reported as an unhandled click.
            throw new RuntimeException(e);
        }
    }
}
