package unnamed;

import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.Type;

/**
 * Type helpers of the JSON binder; the work is done by gson's own type utilities.
 */
public final class TypeUtils {
    public static final Type[] EMPTY_TYPES = new Type[0];

    /** Fails on primitive types, which can't be type bounds. */
    public static void checkType(Type type) {
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    public static Type normalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static boolean typesEqual(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
