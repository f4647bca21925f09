package unnamed;

/** A reference-counted wake lock that is force-released on timeout (bundled Play services code). */
public abstract class WakeLockTimer {
    public final Object lock = new Object();
    public Object name;
    public int refCount;

    public abstract boolean isHeld();

    public abstract void forceRelease();

    public abstract void release();
}
