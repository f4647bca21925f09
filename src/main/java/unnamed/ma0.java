package unnamed;

import java.util.Map;

/**
 * Stored preferences: a() gives them as a map from key to value.
 */
public interface ma0 {
    Map a();
}
