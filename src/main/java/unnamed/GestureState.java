package unnamed;

import android.graphics.PointF;

/**
 * A gesture in progress: the point between the fingers.
 */
public class GestureState {
    public final PointF focalPoint = new PointF();
}
