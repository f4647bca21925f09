package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base of suspend lambdas of two arguments: copyWith makes a copy bound to a completion and the
 * first argument, runBody runs the body with the result it resumes with.
 */
public abstract class TwoArgSuspendLambda extends LambdaBase {
    public TwoArgSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation copyWith(Continuation completion, Object argument);

    public abstract Object runBody(Object result);

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return copyWith(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return runBody(result);
    }
}
