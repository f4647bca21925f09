package unnamed;

import android.content.Context;
import java.util.HashSet;
import java.util.Set;

/**
 * An interceptor that tracks some pointers; an exclusive one keeps them from the others.
 */
public abstract class PointerSession extends TouchInterceptor {
    public final Set<Integer> pointerIds = new HashSet<>();
    public boolean exclusive;

    public PointerSession(Context context, TouchRegistry registry) {
        super(context, registry);
    }
}
