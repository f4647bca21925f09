package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * The touch interceptors of a view and the groups of pointer ids that move together.
 */
public class TouchRegistry {
    public final ArrayList<TouchInterceptor> interceptors = new ArrayList<>();
    public final ArrayList<Set<Integer>> pointerGroups = new ArrayList<>();
}
