package unnamed;

/**
 * Makes instances of classes without running their constructors.
 */
public abstract class xz0 {
    public abstract Object a(Class type) throws Exception;
}
