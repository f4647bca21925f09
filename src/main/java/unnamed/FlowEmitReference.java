package unnamed;

public final class FlowEmitReference extends ev implements Invokable {
    /**
     * One shared instance referring to xq.emit with three arguments: receiver, value and
     * continuation.
     */
    public static final FlowEmitReference INSTANCE = new FlowEmitReference(3, xq.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Forwards to k on the receiver, casting the third argument to the continuation type.
        return ((xq) obj).k(obj2, (hg) obj3);
    }

    public FlowEmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
