/*
 * Represents a flow whose buffering settings (context, capacity and overflow policy) can be merged
 * with settings requested downstream. fuse combines the two sets of settings and asks the
 * subclass, through create, for a new instance only when something actually changed. collect runs
 * a collection block undispatched inside a coroutine that wraps the caller's continuation.
 * toString lists only the settings that differ from their defaults.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import java.util.ArrayList;

public abstract class BufferedFlow implements FusibleSource {
    public final CoroutineContext context;
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;

    public BufferedFlow(CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    public abstract BufferedFlow create(CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow);

    @Override
    public final SuspendingBlock fuse(CoroutineContext otherContext, int otherCapacity, OverflowPolicy otherOverflow) {
        CoroutineContext ownContext = this.context;
        // Because ownContext is on the right of plus, this flow's own context elements replace any
        // elements of the same key from otherContext.
        CoroutineContext newContext = otherContext.plus(ownContext);
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        OverflowPolicy ownOverflow = this.onBufferOverflow;
        int ownCapacity = this.capacity;
        // Only a suspending request merges capacities and keeps this flow's own overflow policy;
        // any other policy replaces both the capacity and the policy outright with the requested
        // ones.
        if (otherOverflow == suspend) {
            // capacities -3 and -2 defer to the other side; otherwise they add up, capped on overflow
            if (ownCapacity != -3) {
                if (otherCapacity != -3) {
                    if (ownCapacity != -2) {
                        if (otherCapacity != -2) {
                            otherCapacity += ownCapacity;
                            // A sum past Integer.MAX_VALUE wraps to a negative number, for example
                            // 2147483000 + 1000, and is clamped to Integer.MAX_VALUE; an ordinary
                            // pair such as 64 + 16 simply gives 80.
                            if (otherCapacity < 0) {
                                otherCapacity = Integer.MAX_VALUE;
                            }
                        } else {
                            otherCapacity = ownCapacity;
                        }
                    }
                } else {
                    otherCapacity = ownCapacity;
                }
            }

            otherOverflow = ownOverflow;
        }

        // Returning this when nothing changed avoids allocating an identical flow on repeated
        // fusion.
        if (RuntimeChecks.areEqual(newContext, ownContext) && otherCapacity == ownCapacity && otherOverflow == ownOverflow) {
            return this;
        }
        return this.create(newContext, otherCapacity, otherOverflow);
    }

    @Override
    public Object collect(ValueCollector collector, Continuation continuation) {
        CollectBlock block = new CollectBlock(collector, this, null, (byte) 0);
        DelegatingCoroutine coroutine = new DelegatingCoroutine(continuation, continuation.getContext());
        // Starting undispatched runs the block on the caller's thread until its first suspension.
        // A suspended marker is passed back so the caller suspends too, and any other result
        // completes with Unit.
        Object result = CoroutineLaunch.runUndispatched(coroutine, true, coroutine, block);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public abstract Object collectTo(JobStateHandler scope, Continuation continuation);

    @Override
    public String toString() {
        ArrayList<String> parts = new ArrayList<>(4);
        kotlin.coroutines.EmptyCoroutineContext empty = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        CoroutineContext ownContext = this.context;
        // Defaults are left out, so a flow with an empty context, capacity -3 and SUSPEND prints
        // as just the class name followed by empty brackets.
        if (ownContext != empty) {
            parts.add("context=" + ownContext);
        }

        int ownCapacity = this.capacity;
        if (ownCapacity != -3) {
            parts.add("capacity=" + ownCapacity);
        }

        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        OverflowPolicy ownOverflow = this.onBufferOverflow;
        if (ownOverflow != suspend) {
            parts.add("onBufferOverflow=" + ownOverflow);
        }

        return new StringBuilder(this.getClass().getSimpleName()).append('[')
                .append(CollectionUtils.joinToString(parts, ", ", null, null, null, 62))
                .append(']').toString();
    }
}
