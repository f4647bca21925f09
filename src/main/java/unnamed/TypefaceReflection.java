/*
 * Looks up android.graphics.FontFamily by name and has the subclass find its creation method once,
 * in the constructor; subclasses also supply createTypeface, which turns a family object into a
 * Typeface.
 */
package unnamed;

import android.graphics.Typeface;
import java.lang.reflect.Method;

/**
 * Makes typefaces from font families through the platform's hidden font-family API.
 */
public abstract class TypefaceReflection {
    public final Class familyClass;
    public final Method createMethod;

    public TypefaceReflection() {
        Class family;
        Method create;
        try {
            family = Class.forName("android.graphics.FontFamily");
            create = getFamiliesMethod(family);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // If either lookup fails, both fields stay null.
            family = null;
            create = null;
        }
        this.familyClass = family;
        this.createMethod = create;
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method getFamiliesMethod(Class type) throws NoSuchMethodException;
}
