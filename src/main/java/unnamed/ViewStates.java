package unnamed;

import java.util.WeakHashMap;

/**
 * Per-view state kept without holding the views alive.
 */
public final class ViewStates {
    public static final WeakHashMap cache = new WeakHashMap();
}
