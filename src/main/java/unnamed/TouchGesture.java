package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.HashMap;

/**
 * A gesture that follows several pointers: their positions, their focal point (the mean) and
 * how long the gesture has lasted since the first pointer went down, in ms.
 */
public abstract class TouchGesture extends PointerSession {
    public final HashMap<Integer, PointerState> pointers = new HashMap<>();
    public final PointF focalPoint = new PointF();
    public long gestureDuration;

    public TouchGesture(Context context, TouchRegistry registry) {
        super(context, registry);
    }

    /** Whether the gesture of this type may run now (see allowsTouch). */
    public boolean canExecute(int gestureType) {
        return allowsTouch(gestureType);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return handleEvent(event);
    }

    /** Tracks the pointers of event; subclasses read them after calling this. */
    public boolean handleEvent(MotionEvent event) {
        int action = event.getActionMasked();
        this.gestureDuration = event.getEventTime() - event.getDownTime();
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            this.pointerIds.add(id);
            this.pointers.put(id, new PointerState(event.getX(index), event.getY(index)));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            this.pointerIds.remove(id);
        }
        float sumX = 0f;
        float sumY = 0f;
        for (int i = 0; i < event.getPointerCount(); i++) {
            PointerState state = this.pointers.get(event.getPointerId(i));
            if (state != null) {
                state.x = event.getX(i);
                state.y = event.getY(i);
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        this.focalPoint.set(sumX / event.getPointerCount(), sumY / event.getPointerCount());
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.pointers.clear();
            this.pointerIds.clear();
        }
        return false;
    }

    /** Forgets the state of the gesture once it ended. */
    public abstract void reset();
}
