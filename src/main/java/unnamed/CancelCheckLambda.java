/*
 * Suspend lambda that reports whether a cancel token is still live: it yields true unless the
 * token is a CancelledState.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class CancelCheckLambda extends LambdaBase implements Combiner {
   public Object result;

   @Override
   public final Object combine(Object state, Object completion) {
      // Each call builds a fresh lambda bound to the given state and runs it at once, so calls
      // never share a result field.
      CancelCheckLambda lambda = (CancelCheckLambda) this.create((Continuation) completion, state);
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Continuation completion, Object result) {
      CancelCheckLambda lambda = new CancelCheckLambda(2, completion);
      lambda.result = result;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      // A failed incoming result is rethrown before the token is checked.
      kotlin.ResultKt.throwOnFailure(o);
      return !(((CancelToken) this.result) instanceof CancelledState);
   }

   public CancelCheckLambda(int i, Continuation continuation) {
      super(i, continuation);
   }
}
