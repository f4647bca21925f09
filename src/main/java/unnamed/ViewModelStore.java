package unnamed;

import java.util.LinkedHashMap;

/**
 * Store of view models by key.
 */
public final class ViewModelStore {
    public final LinkedHashMap map = new LinkedHashMap();
}
