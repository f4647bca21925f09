/*
 * Read-only Map base whose queries all run through ImmutableArrayMap: each method needing size,
 * values or entries casts this to that type, so a subclass of any other type gets a
 * ClassCastException. Mutators throw UnsupportedOperationException and get is left to the
 * subclass. containsKey, getOrDefault, equals, hashCode and toString are built from get and the
 * lazily cached entry set.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public abstract class ImmutableMap implements Map, Serializable {
    public static final Map.Entry[] EMPTY_ENTRIES = new Map.Entry[0];

    /**
     * Holds the entry-set view once built; it is transient, so after deserialization it starts
     * null and entrySet rebuilds it on first use.
     */
    public transient Defaults entrySetCache;

    @Override // java.util.Map
    public final Defaults entrySet() {
        // Built on the first call and reused afterwards: an empty map gets the shared
        // FidoConfig.EMPTY set instead of a new view, and any other map gets an EntrySetView over
        // itself.
        Defaults defaults = this.entrySetCache;
        if (defaults == null) {
            ImmutableArrayMap arrayMap = (ImmutableArrayMap) this;
            if (arrayMap.isEmpty()) {
                defaults = FidoConfig.EMPTY;
            } else {
                defaults = new EntrySetView(arrayMap);
            }
            this.entrySetCache = defaults;
        }
        return defaults;
    }

    @Override // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        // A key counts as present only if get returns non-null, so a key whose lookup yields null
        // reads as absent here and in getOrDefault.
        if (get(obj) != null) {
            return true;
        }
        return false;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        return ((ImmutableArrayMap) this).valueCollection.contains(obj);
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        return ((ImmutableArrayMap) this).entrySet().equals(((Map) obj).entrySet());
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        if (obj3 != null) {
            return obj3;
        }
        return obj2;
    }

    @Override // java.util.Map
    public final int hashCode() {
        // Derived from the entry set, the same data equals compares, so maps that are equal under
        // equals hash from identical entries.
        return RuntimeChecks.setHashCode(entrySet());
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        if (((ImmutableArrayMap) this).size() == 0) {
            return true;
        }
        return false;
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final String toString() {
        ImmutableArrayMap arrayMap = (ImmutableArrayMap) this;
        int size = arrayMap.size();
        if (size >= 0) {
            // Reserves about 8 chars per entry, computed in long and capped at 2^30 so a large
            // size cannot overflow int; for example, 3 entries reserve 24.
            StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
            sb.append('{');
            boolean z = true;
            Iterator it = ((Map) arrayMap).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (!z) {
                    sb.append(", ");
                }
                sb.append(entry.getKey());
                sb.append('=');
                sb.append(entry.getValue());
                z = false;
            }
            sb.append('}');
            return sb.toString();
        }
        Exceptions.fail(LayoutUtils.concatIntSuffix(size, "size cannot be negative but was: "));
        return null;
    }

    @Override // java.util.Map
    public abstract Object get(Object obj);
}
