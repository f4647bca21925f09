package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of suspend lambdas: create makes a fresh copy bound to a completion and an argument, and
 * invokeSuspend runs its body.
 */
public abstract class LambdaBase extends SuspendLambda {
    public LambdaBase(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);
}
