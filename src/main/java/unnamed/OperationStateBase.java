package unnamed;

/**
 * Base of the states an operation reports.
 */
public abstract class OperationStateBase {
    public OperationStateBase() {
    }

    /** The id and generation of a work spec (bundled WorkManager code). */
    public static WorkGenerationalId generationalId(StoredWorkSpec workSpec) {
        return new WorkGenerationalId(workSpec.id, workSpec.generation);
    }

    /**
     * Runs a suspend body in the calling thread and blocks until it completes; gives its value.
     * An interrupt while blocked is thrown, although undeclared.
     */
    public static Object runBlocking(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block) {
        BlockingCompletion completion = new BlockingCompletion(context);
        Object result = block.invoke(null, completion);
        if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return completion.await();
    }
}
