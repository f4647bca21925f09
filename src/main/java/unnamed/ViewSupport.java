package unnamed;

import java.util.WeakHashMap;

/** View helpers' per-view state (bundled AndroidX core code). */
public final class ViewSupport {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewSupport() {
    }
}
