package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The marker key set that stands for "migrate all keys".
 */
public final class SharedPreferencesMigrations {
    public static final Set MIGRATE_ALL_KEYS = new LinkedHashSet();
}
