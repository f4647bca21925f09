package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base of suspend lambdas of two arguments: l makes a copy bound to a completion and the first
 * argument, o runs the body with the result it resumes with.
 */
public abstract class ru0 extends LambdaBase {
    public ru0(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation l(Continuation completion, Object argument);

    public abstract Object o(Object result);

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return l(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return o(result);
    }
}
