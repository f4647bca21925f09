package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's LiveData internals: f is a value posted from another thread
 * (k while none is pending), guarded by the lock a; j sets the value. Only bundled library code
 * names it.
 */
public class a {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    private volatile Object value;

    public void j(Object value) {
        this.value = value;
    }
}
