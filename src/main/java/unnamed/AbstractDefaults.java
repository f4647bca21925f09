/*
 * Declares one shared constant, DEFAULT_FLAGS, fixed at zero in the static initializer.
 */
package unnamed;

public abstract class AbstractDefaults extends BaseObject {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
