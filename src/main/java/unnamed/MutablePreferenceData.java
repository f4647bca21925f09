package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The preferences of a DataStore, key to value (bundled library code). A frozen instance (the
 * one handed back from the store) refuses changes.
 */
public final class MutablePreferenceData {
    private final Map<PreferenceKey, Object> map;
    private boolean frozen;

    public MutablePreferenceData(boolean frozen) {
        this(new LinkedHashMap<>(), frozen);
    }

    public MutablePreferenceData(Map map, boolean frozen) {
        this.map = map;
        this.frozen = frozen;
    }

    public Map<PreferenceKey, Object> asMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public void ensureWritable() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public void set(PreferenceKey key, Object value) {
        ensureWritable();
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }
}
