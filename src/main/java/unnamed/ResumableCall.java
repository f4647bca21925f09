/*
 * Continuation that records the value it is resumed with and sets the sign bit of label. It then
 * calls delegate.invoke with itself, so the delegate re-enters the suspended call with that state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableCall extends ContinuationBase {
    public CallOwner owner;
    public Object result;
    public final InvokeTarget delegate;
    public int label;

    public ResumableCall(InvokeTarget invokeTarget, Continuation continuation) {
        super(continuation);
        this.delegate = invokeTarget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
