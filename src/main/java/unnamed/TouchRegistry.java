package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * The touch interceptors of a view and the groups of pointer ids that move together.
 */
public class TouchRegistry {
    public final ArrayList<TouchInterceptor> interceptors = new ArrayList<>();
    public final ArrayList<Set<Integer>> pointerGroups = new ArrayList<>();
    /** The groups of gesture types that exclude each other (the same list as pointerGroups). */
    public final ArrayList<Set<Integer>> sets = pointerGroups;
    /** The map's detectors: move threshold, move, scale, rotate, shove and multi-finger tap. */
    public GestureSettings settings;
    public GestureSettings moveGesture;
    public GestureSettings scaleGesture;
    public GestureSettings rotateGesture;
    public GestureSettings shoveGesture;
    public MultiTouchGesture flingGesture;

    public TouchRegistry() {
    }

    public TouchRegistry(android.content.Context context) {
        this.settings = new GestureSettings(context);
        this.moveGesture = new GestureSettings(context);
        this.scaleGesture = new GestureSettings(context);
        this.rotateGesture = new GestureSettings(context);
        this.shoveGesture = new GestureSettings(context);
        this.flingGesture = new MultiTouchGesture(context, this);
        // A multi-finger tap lasts under 150 ms and moves less than the touch slop.
        this.flingGesture.maxFingers = 150;
        this.flingGesture.slop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        this.interceptors.add(this.flingGesture);
    }
}
