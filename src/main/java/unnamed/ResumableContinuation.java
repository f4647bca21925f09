/*
 * Continuation frame for a SuspendBody's suspending call; it keeps saved values across suspensions
 * and re-enters the owner when resumed.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendBody owner;
    public SuspendBody step;
    public Object savedFirst;
    public Object savedSecond;
    public ResumeState savedState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so owner.invoke reuses this frame
        // instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }

    public ResumableContinuation(SuspendBody owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }
}
