/*
 * Exposes one shared three-argument function, the FlowEmitReference singleton, checked for arity 3
 * when the class loads.
 */
package unnamed;

public abstract class DefaultDispatcherHolder {
    public static final kotlin.jvm.functions.Function3 defaultDispatcher;

    static {
        FlowEmitReference inst = FlowEmitReference.INSTANCE;
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(inst, 3);
        defaultDispatcher = inst;
    }
}
