/*
 * Exposes ValueCollector.emit as a three-argument Kotlin function object: invoke takes the
 * collector as receiver, then the value to emit and a Continuation, and returns whatever emit
 * returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowEmitReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * One shared instance carrying arity 3, the owner ValueCollector and the JVM signature of
     * emit.
     */
    public static final FlowEmitReference INSTANCE = new FlowEmitReference(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ((ValueCollector) obj).emit(obj2, (Continuation) obj3);
    }

    public FlowEmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
