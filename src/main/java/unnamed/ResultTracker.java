package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The pending results of a client's calls, with whether each must be kept across a reconnect.
 */
public final class ResultTracker {
    public final Map mResults = Collections.synchronizedMap(new WeakHashMap());
}
