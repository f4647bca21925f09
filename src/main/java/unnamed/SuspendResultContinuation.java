package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends ContinuationBase {
    public Task callback;
    public Object result;
    public int label;
    

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, and the stored result is then read
        // back on re-entry.
        this.label |= Integer.MIN_VALUE;
        return CoreUtils.runSuspended(null, null, this);
    }
}
