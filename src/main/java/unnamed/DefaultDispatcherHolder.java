package unnamed;

public abstract class DefaultDispatcherHolder {
    public static final TriFunction defaultDispatcher;

    static {
        DefaultDispatcherFunction inst = DefaultDispatcherFunction.INSTANCE;
        // The function is checked to take three arguments before it is published.
        TypeChecks.checkArity(3, inst);
        defaultDispatcher = inst;
    }
}
