package unnamed;

/**
 * The map's camera-change dispatcher: it records that the camera started moving (and why) until
 * the camera is idle again.
 */
public final class ViewportUpdater {
    public boolean moving;
    public int reason;

    /** The camera starts moving; reason 1 is a gesture. */
    public final void notifyStarted(int reason) {
        this.moving = true;
        this.reason = reason;
    }

    /** The camera is idle again. */
    public final void flush() {
        this.moving = false;
    }
}
