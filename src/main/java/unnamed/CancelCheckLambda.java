package unnamed;

/**
 * Yields true unless the token is a CancelledState.
 */
public final class CancelCheckLambda extends LambdaBase implements Combiner {
   public Object result;

   @Override
   public final Object combine(Object state, Object completion) {
      // A fresh instance per call keeps the stored state from being shared between calls.
      CancelCheckLambda lambda = (CancelCheckLambda) this.create((hg) completion, state);
      return lambda.invokeSuspend(pz0.a);
   }

   @Override
   public final hg create(hg completion, Object result) {
      CancelCheckLambda lambda = new CancelCheckLambda(2, completion);
      lambda.result = result;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      // A failure result is rethrown before the state is inspected.
      AppUtils.throwOnFailure(o);
      return !(((CancelToken) this.result) instanceof CancelledState);
   }

   public CancelCheckLambda(int i, hg continuation) {
      super(i, continuation);
   }
}
