package unnamed;

import java.lang.reflect.Field;

/**
 * Names of reflected members for messages.
 */
public final class ReflectionUtils {
    /** "Class#field", or just the field name when withClass is false. */
    public static String describe(Field field, boolean withClass) {
        String name = field.getName();
        return withClass ? field.getDeclaringClass().getName() + "#" + name : name;
    }
}
