package unnamed;

import java.util.Set;

/** A set of components whose providers are resolved once values exists (bundled Firebase components code). */
public final class LazyInstanceSet {
    public Set values;
    public Set pendingProviders;
}
