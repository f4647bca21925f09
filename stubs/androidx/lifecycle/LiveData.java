package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's LiveData: mPendingData is a value posted from another thread
 * (NOT_SET while none is pending), guarded by mDataLock; setValue sets the value. Only bundled library code
 * names it.
 */
public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    private volatile Object value;

    public void setValue(Object value) {
        this.value = value;
    }
}
