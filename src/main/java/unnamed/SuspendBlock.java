/*
 * Backs three two-argument suspend lambdas in one class, chosen by kind. Kind 0 tells whether a
 * DataStoreState input is a StoreData whose version is at most the captured state's. Kind 1 starts
 * the captured suspend function as a new coroutine on the scope's dispatcher and waits on this
 * thread for its outcome. Other kinds tell whether any name in a captured set is absent from a
 * preferences object's keys. Each body first rethrows a failed result through throwOnFailure.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Set;

/**
 * One class with three bodies chosen by kind. captured must be an DataStoreState for 0, a SuspendFunction for 1, or a Set
 * for anything else, otherwise its cast fails.
 */
public final class SuspendBlock extends TwoArgSuspendLambda implements SuspendFunction {

    public final byte kind;
    /**
     * Argument of one call, set on the fresh block by copyWith and read only by runBody.
     */
    public Object input;
    public final Object captured;

    public SuspendBlock(Object function, Continuation completion, byte kind) {
        // Passes arity 2 and the completion continuation to the base lambda.
        super(2, completion);
        this.kind = kind;
        this.captured = function;
    }

    /**
     * Each call builds a fresh block through copyWith with p0 as its input, then runs runBody on that block.
     * This instance's input is never set here.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) { 
            case 0: {
                DataStoreState container = (DataStoreState) p0;
                // The cast holds because copyWith always returns a SuspendBlock.
                SuspendBlock continuation = (SuspendBlock) copyWith((Continuation) p1, container);
                return continuation.runBody(unit);
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) p0;
                SuspendBlock continuation = (SuspendBlock) copyWith((Continuation) p1, scope);
                return continuation.runBody(unit);
            }
            default: {
                // Any kind other than 0 and 1 treats p0 as preferences.
                DataStorePreferences bundle = (DataStorePreferences) p0;
                SuspendBlock continuation = (SuspendBlock) copyWith((Continuation) p1, bundle);
                return continuation.runBody(unit);
            }
        }
    }

    @Override
    public final Continuation copyWith(Continuation continuation, Object argument) {
        byte kind = this.kind;
        Object function = this.captured;
        // The copy keeps the captured object; only the continuation and input are new. A kind
        // other than 0 or 1 becomes kind 2 in the copy.
        switch (kind) {
            case 0: {
                SuspendBlock block = new SuspendBlock((DataStoreState) function, continuation, (byte) 0);
                block.input = argument;
                return block;
            }
            case 1: {
                SuspendBlock block = new SuspendBlock((SuspendFunction) function, continuation, (byte) 1);
                block.input = argument;
                return block;
            }
            default: {
                SuspendBlock block = new SuspendBlock((Set) function, continuation, (byte) 2);
                block.input = argument;
                return block;
            }
        }
    }

    @Override
    public final Object runBody(Object result) {
        byte kind = this.kind;
        boolean hasMatch = false;
        Object function = this.captured;
        switch (kind) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                DataStoreState target = (DataStoreState) function;
                DataStoreState incoming = (DataStoreState) this.input;
                // True only for a StoreData whose version is not greater than target's: target.version 5 with
                // incoming 3 gives true, and 7 gives false.
                if (incoming instanceof StoreData && incoming.version <= target.version) {
                    hasMatch = true;
                }
                return hasMatch;
            case 1: {
                kotlin.ResultKt.throwOnFailure(result);
                CoroutineScope scope = (CoroutineScope) this.input;
                CoroutineContext context = scope.getCoroutineContext();
                CoroutineContext.Key interceptor = kotlin.coroutines.ContinuationInterceptor.Key;
                CoroutineContext.Element interceptorElement = context.get(interceptor);
                // Casts the context's interceptor element to CoroutineDispatcher; an interceptor
                // that is not a dispatcher fails that cast, and a missing one gives null.
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptorElement;
                // The runner's state is polled below to tell whether the inner coroutine has
                // finished.
                StatefulJob runner = DeferredJobs.create();
                
                // DeferredJobBody kind 7 ties the runner to the captured function.
                DeferredJobBody block = new DeferredJobBody(runner, (SuspendFunction) function, null, (byte) 7);
                
                CoroutineContext combinedContext = CoroutineHelpers.newCoroutineContext(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, dispatcher, true);
                DefaultDispatcher defaultContext = Dispatchers.DEFAULT;
                
                // The default dispatcher is added only when the context is not already it and has
                // no interceptor. For example, a scope with no dispatcher ends up on
                // Dispatchers.DEFAULT, while a scope with its own dispatcher keeps it.
                CoroutineContext finalContext = (combinedContext != defaultContext && combinedContext.get(interceptor) == null) 
                    ? combinedContext.plus(defaultContext) 
                    : combinedContext;
                    
                AbstractCoroutine coroutine = new StandaloneCoroutine(finalContext, true);
                // UNDISPATCHED starts the block on this thread immediately, so a block that never
                // suspends has finished before the first check.
                coroutine.start(CoroutineStart.UNDISPATCHED, coroutine, block);
                while (true) {
                    // A finished runner returns its outcome directly, without blocking.
                    if (!(runner.getState() instanceof IncompleteState)) {
                        Object returnValue = null;
                        Object output = runner.getState();
                        if (output instanceof IncompleteState) {
                            Exceptions.throwIllegalState("This job has not completed yet");
                        } else if (output instanceof ExceptionalState) {
                            // An ExceptionalState outcome is rethrown as its stored throwable, even a checked
                            // one.
                            throw sneakyThrow(((ExceptionalState) output).cause);
                        } else {
                            // A normal completion is unwrapped by CoroutineHelpers.unboxState
                            // before being returned.
                            returnValue = CoroutineHelpers.unboxState(output);
                        }
                        return returnValue;
                    }
                    try {
                        // If the runner is not finished, the method blocks through
                        // OperationStateBase.runBlocking on the dispatcher with a DeferredJobAwait
                        // of kind 4 and returns its result.
                        DeferredJobAwait dispatchTask = new DeferredJobAwait(runner, null, (byte) 4);
                        return OperationStateBase.runBlocking(dispatcher, dispatchTask);
                    } catch (Exception e) {
                        // OperationStateBase.runBlocking can be interrupted without declaring it; retry in that case.
                        if (!(e instanceof InterruptedException)) {
                            throw e;
                        }
                    }
                }
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                DataStorePreferences bundle = (DataStorePreferences) this.input;
                // Only key names are compared; the stored values are never read.
                Iterable keys = bundle.asMap().keySet();
                ArrayList items = new ArrayList(CollectionSizes.sizeOrDefault(keys));
                for (Object key : keys) {
                    items.add(((PreferencesKey) key).name);
                }
                Set wanted = (Set) function;
                // Identity comparison: SharedPreferencesMigrations.MIGRATE_ALL_KEYS gives true without looking at the keys.
                if (wanted == SharedPreferencesMigrations.MIGRATE_ALL_KEYS) {
                    return true;
                }
                // True as soon as one wanted name is missing.
                for (Object name : wanted) {
                    // For example, wanted {a, b} with stored names [a] gives true because b is
                    // missing.
                    if (!items.contains((String) name)) {
                        return true;
                    }
                }
                // hasMatch is still false here, so a wanted set that is empty or fully present
                // gives false.
                return hasMatch;
            }
        }
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
