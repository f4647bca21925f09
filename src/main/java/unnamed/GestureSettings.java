package unnamed;

import android.content.Context;

/**
 * One gesture detector of a TouchRegistry: its listener, whether the gesture is in progress, and
 * its thresholds in pixels and degrees.
 */
public final class GestureSettings {
    public final Context context;
    public Object listener;
    public boolean inProgress;
    public float moveThreshold;
    public float gestureAngleChangeThreshold;

    public GestureSettings(Context context) {
        this.context = context;
    }
}
