package unnamed;

/** A component provider that is filled in later (bundled Firebase components code). */
public final class PendingProvider {
    /** The delegate until provide() is called. */
    public static final Object EMPTY = new Object();
    public Object delegate = EMPTY;
    public Handler pendingHandler;

    /** Waits for the provider that provide() installs. */
    public interface Handler {
        void handle(InstanceProvider provider);
    }
}
