/*
 * A continuation that stores the resumed result and then re-enters the owner's suspending execute,
 * passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends ContinuationBase {
    public Task callback;
    public Object result;
    public int label;
    

    public final SuspendingTask owner;

    public SuspendResultContinuation(SuspendingTask owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so execute continues from its
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
