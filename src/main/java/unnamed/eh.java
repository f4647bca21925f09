package unnamed;

import java.util.LinkedHashMap;

/**
 * Extra values handed to a view-model factory, by key (a).
 */
public class eh {
    public final LinkedHashMap a = new LinkedHashMap();
}
