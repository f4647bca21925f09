package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared state that can be paused: its listeners and the dependent states it passes resume and
 * change events on to, through its handler.
 */
public class SharingState2 {
    public final WeakSharingHandler handler;
    public final CopyOnWriteArrayList resumeTargets = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList changeListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList changeTargets = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList pauseListeners = new CopyOnWriteArrayList();
    public boolean paused;
    public Object state;

    public SharingState2(WeakSharingHandler handler) {
        this.handler = handler;
    }

    /** Takes over the state of the state it depends on and posts its own resume. */
    public void resume(Object parentState) {
        this.state = parentState;
        handler.sendEvent(0);
    }
}
