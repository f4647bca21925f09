/*
 * Recognises a tap made with more than one finger and, for exactly two fingers, zooms the map out
 * around the focal point. handleEvent carries state from one event to the next. A pointer-down
 * records the finger count; a move marks the gesture as moved once any pointer leaves the slop
 * distance; a pointer-up sets upSeen. The final up checks canExecute, runs the zoom if it applies,
 * and then calls reset.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Iterator;

// Multi-touch gesture handler
public final class MultiTouchGesture extends TouchGesture {
    public float slop;
    public int pointerDownCount;
    public boolean moved;
    public boolean upSeen;
    public short maxFingers;

    public MultiTouchGesture(Context context, TouchRegistry registry) {
        super(context, registry);
    }

    @Override
    public final boolean canExecute(int gestureType) {
        // A single finger, or a gesture that has already drifted, is never a tap.
        if (pointerDownCount <= 1 || moved) return false;
        // gestureDuration must also be below maxFingers. After that the base check always runs
        // with type 4, whatever gestureType was passed in.
        if (!(gestureDuration < maxFingers)) return false;
        return super.canExecute(4);
    }

    @Override
    public final boolean handleEvent(MotionEvent event) {
        super.handleEvent(event);
        int action = event.getActionMasked();
        boolean handled = false;
        switch (action) {
            case 2:
                if (!moved) {
                    Iterator it = pointers.values().iterator();
                    while (it.hasNext()) {
                        PointerState ps = (PointerState) it.next();
                        // Movement on either axis beyond slop from a pointer's start marks the
                        // gesture as moved. Once moved is set, later move events skip this scan.
                        if (Math.abs(ps.x - ps.startX) > slop || Math.abs(ps.y - ps.startY) > slop) {
                            moved = true;
                            break;
                        }
                    }
                }
                break;
            case 1:
                if (canExecute(4)) {
                    Session session = (Session) target;
                    int pointerCount = pointerDownCount;
                    MapAnimationController handler = session.handler;
                    // A two-finger tap zooms out around the focal point
                    if (handler.mapCamera.scaleEnabled && pointerCount == 2) {
                        // Camera transitions that are still running are cancelled, then listeners
                        // are told a gesture started, and then the zoom-out animation begins.
                        handler.ticker.cancelTransitions();
                        handler.dispatcher.notifyStarted(1);
                        handler.animateZoom(false, focalPoint, false);
                        handled = true;
                    }
                }
                // Reset runs on every final up, whether or not a zoom ran, so the next gesture
                // starts with zero fingers and both flags cleared.
                reset();
                break;
            case 5:
                // A new finger landing after one has already lifted makes the gesture count as
                // moved, so it cannot be a tap.
                if (upSeen) moved = true;
                // The count is taken only at each pointer-down. Two fingers down in turn leave it
                // at 2, and lifting a finger does not lower it.
                pointerDownCount = pointerIds.size();
                break;
            case 6:
                upSeen = true;
                break;
        }
        return handled;
    }

    @Override
    public final void reset() {
        pointerDownCount = 0;
        moved = false;
        upSeen = false;
    }
}
