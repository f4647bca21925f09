/*
 * Creates typefaces through Typeface's non-public createFromFamiliesWithDefault method, reached by
 * reflection. getFamiliesMethod looks that method up for an array of the given family type and
 * makes it accessible. createTypeface wraps one family in a one-element array and invokes the
 * method statically, with sans-serif and -1 for both int arguments.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceFactory extends TypefaceReflection {
    @Override
    public final Typeface createTypeface(Object family) {
        try {
            Object[] args = new Object[4];
            Object families = Array.newInstance(this.familyClass, 1);
            args[0] = families;
            args[1] = "sans-serif";
            args[2] = -1;
            args[3] = -1;
            Array.set(families, 0, family);
            return (Typeface) this.createMethod.invoke(null, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures surface as an unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method getFamiliesMethod(Class type) throws NoSuchMethodException {
        Class<?> arrayClass = Array.newInstance((Class<?>) type, 1).getClass();
        Class<?> intClass = Integer.TYPE;
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", arrayClass, String.class, intClass, intClass);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
