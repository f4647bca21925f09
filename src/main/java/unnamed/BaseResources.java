/*
 * Abstract Resources subclass that calls the superclass constructor with a null ClassLoader;
 * DEFAULT_VALUE is always 0.
 */
package unnamed;

import android.content.res.Resources;

public abstract class BaseResources extends Resources {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseResources() {
        super((ClassLoader) null);
    }
}
