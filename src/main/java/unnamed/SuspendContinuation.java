/*
 * A continuation object for SuspendingTask.execute. It keeps fields for saved state between
 * suspensions, and each resume re-enters execute with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.io.Serializable;

/** Continuation that resumes {@link SuspendingTask#execute} with its saved state. */
public final class SuspendContinuation extends ContinuationBase {

    public Object result;

    public Serializable savedState;

    public boolean started;

    public Object resultValue;

    public int label;

    public final SuspendingTask owner;

    public SuspendContinuation(final SuspendingTask owner, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.resultValue = o;
        // Sets the sign bit of label before re-entering execute. Only this continuation is passed,
        // with null for the other two arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
