/*
 * Serializes pause, resume, change and propagate events for a state object through the Android
 * message queue. sendEvent posts the events, first letting a resume cancel any queued pause and
 * propagate messages. handleMessage applies them on the handler's thread, flipping the object's
 * paused flag and notifying its listener lists. Propagate events are re-sent to each change
 * target's own handler, so they spread from one state object to others.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

// Dispatches resume (0), change (1), propagate (2) and pause (3) events to the listeners of a state object
public final class WeakSharingHandler extends Handler {

    // weak, so the handler does not keep the state object alive
    public WeakReference<SharingState2> targetRef;

    @Override
    public final void handleMessage(Message event) {
        // Once the state object has been collected, queued events are dropped silently.
        SharingState2 targetObj = targetRef.get();
        if (targetObj == null) {
            return;
        }

        switch (event.what) {
            case 0: {
                CopyOnWriteArrayList resumeTargets = targetObj.resumeTargets;
                // Resume acts only on a paused object, so a duplicate resume notifies nobody.
                if (targetObj.paused) {
                    targetObj.paused = false;
                    if (!resumeTargets.isEmpty()) {
                        for (SharingState2 memberContext : (CopyOnWriteArrayList<SharingState2>) resumeTargets) {
                            memberContext.resume(targetObj.state);
                        }
                    }
                }
                break;
            }
            case 1: {
                CopyOnWriteArrayList changeListeners = targetObj.changeListeners;
                // While the object is paused, change events are discarded rather than deferred.
                if (!changeListeners.isEmpty() && !targetObj.paused) {
                    for (ChangeListener someCallback : (CopyOnWriteArrayList<ChangeListener>) changeListeners) {
                        someCallback.onChange();
                    }
                }
                break;
            }
            case 2: {
                CopyOnWriteArrayList changeTargets = targetObj.changeTargets;
                if (!changeTargets.isEmpty() && !targetObj.paused) {
                    for (SharingState2 memberContext : (CopyOnWriteArrayList<SharingState2>) changeTargets) {
                        // Each target re-posts through its own handler, so propagation is
                        // asynchronous and checks that target's paused flag separately.
                        memberContext.handler.sendEvent(2);
                    }
                }
                break;
            }
            case 3: {
                CopyOnWriteArrayList pauseListeners = targetObj.pauseListeners;
                // Pause is idempotent: listeners hear it only on the transition from running to
                // paused.
                if (!targetObj.paused) {
                    targetObj.paused = true;
                    if (!pauseListeners.isEmpty()) {
                        for (CallbackData callback : (CopyOnWriteArrayList<CallbackData>) pauseListeners) {
                            callback.notifyPaused();
                        }
                    }
                }
                break;
            }
        }
    }

    // Posts the event, letting a resume cancel pending pause and propagate events
    public final void sendEvent(int eventId) {
        SharingState2 targetObj = targetRef.get();
        if (targetObj == null) {
            return;
        }

        if (eventId == 0) {
            // while running, a resume only swallows the pending pause/propagate events
            boolean suppressBounce = !targetObj.paused && (hasMessages(3) || hasMessages(2));
            removeMessages(3);
            removeMessages(2);
            // For example, if the object is running with a pause queued, a resume removes the
            // pause and posts nothing, leaving the object running. If the object is paused, the
            // queue is cleared and the resume is posted.
            if (suppressBounce) {
                return;
            }
        }

        Message msg = new Message();
        msg.what = eventId;
        sendMessage(msg);
    }
}
