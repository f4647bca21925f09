/*
 * Holds the suspended state of RequestClient.request: result, label and saved locals.
 * invokeSuspend stores the result, sets the top bit of label and calls request again with this
 * continuation as its last argument.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public Callback delegate;
    public PendingCall caller;
    public RequestClient owner;
    public final RequestClient machine;
    public String tag;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.machine.request(null, null, this);
    }

    public SuspendingContinuation2(RequestClient client, ContinuationBase continuationBase) {
        super(continuationBase);
        this.machine = client;
    }
}
