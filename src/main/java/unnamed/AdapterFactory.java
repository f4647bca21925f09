package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Makes type adapters for the types it handles; kind 2 handles plain Object, read as lists, maps,
 * strings, numbers, booleans and null.
 */
public final class AdapterFactory {
    public final byte kind;

    public AdapterFactory(byte kind) {
        this.kind = kind;
    }

    /** The adapter for the type, or null when this factory does not handle it. */
    public final JsonTypeAdapter create(AdapterRegistry registry, TypeToken type) {
        if (type.getRawType() == Object.class) {
            return new ObjectTypeAdapter(registry);
        }
        return null;
    }
}
