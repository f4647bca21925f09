package unnamed;

import java.lang.reflect.Modifier;

/**
 * Checks whether a class can be instantiated at all.
 */
public final class InstantiationCheck {
    /** Returns why the type can't be instantiated, or null when it can. */
    public static String checkInstantiable(Class type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.getName();
        }
        return null;
    }
}
