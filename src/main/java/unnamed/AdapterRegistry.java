package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Finds the type adapter that reads and writes a type.
 */
public interface AdapterRegistry {
    JsonTypeAdapter getAdapter(TypeToken type);
}
