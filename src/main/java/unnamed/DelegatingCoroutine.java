/*
 * Coroutine job that hands its final state to a wrapped continuation; it is always active and
 * starts with no extra work.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class DelegatingCoroutine extends JobBase implements JobParent {
    public final Continuation delegate;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final JobParent getParentHandle() {
        // A parent handle exists only when the delegate is itself a JobParent; otherwise it is
        // null.
        return (delegate instanceof JobParent) ? (JobParent) delegate : null;
    }

    public void onStart() {
    }

    @Override
    public void resumeSuccess(final Object state) {
        // Success resumes through the intercepted delegate, so it runs under the delegate's
        // interceptor, while resumeFailure resumes the delegate directly.
        final Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(delegate);
        intercepted.resumeWith(ResultStates.resultOf(state));
    }

    @Override
    public void resumeFailure(final Object state) {
        delegate.resumeWith(ResultStates.resultOf(state));
    }

    public DelegatingCoroutine(final Continuation delegate, final CoroutineContext context) {
        super(context, true);

        this.delegate = delegate;
    }
}
