package unnamed;

public final class ScopedTask extends ContextElementBase {
    /**
     * One shared instance, created when the class loads.
     */
    public static final SharingController DEFAULT_CONFIG = new SharingController((byte)26);

    public ScopedTask(TaskContext coroutineContext) {
        super(coroutineContext);
    }
}
