/*
 * Base sink: dispatch only rejects null headers, notifyDefault calls origin.c(8, null), and
 * DEFAULT_SINK is one shared instance.
 */
package unnamed;

public abstract class AbstractSink {
    public static final DefaultSink DEFAULT_SINK = new DefaultSink();

    public void dispatch(bz callback, kq0 headers) {
        headers.getClass();
    }

    public void notifyDefault(iz origin) {
        origin.c(8, null);
    }
}
