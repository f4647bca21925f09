package unnamed;

import java.util.LinkedHashMap;

/**
 * Store of view models by key.
 */
public final class k11 {
    public final LinkedHashMap a = new LinkedHashMap();
}
