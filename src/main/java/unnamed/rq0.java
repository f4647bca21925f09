package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The marker key set that stands for "migrate all keys".
 */
public final class rq0 {
    public static final Set a = new LinkedHashSet();
}
