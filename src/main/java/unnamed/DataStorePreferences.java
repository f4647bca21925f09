package unnamed;

import java.util.Map;

/**
 * Stored preferences: asMap() gives them as a map from key to value.
 */
public interface DataStorePreferences {
    Map asMap();
}
