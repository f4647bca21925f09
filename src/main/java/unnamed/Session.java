package unnamed;

/**
 * The listener of the multi-finger tap detector (MultiTouchGesture): a two-finger tap zooms the
 * map of handler out.
 */
public final class Session {
    public final MapAnimationController handler;

    public Session(MapAnimationController handler) {
        this.handler = handler;
    }
}
