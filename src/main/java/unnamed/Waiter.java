package unnamed;

public final class Waiter {
    /**
     * Shared marker instance; the int constructor leaves its thread unset.
     */
    public static final Waiter SENTINEL = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        Completer.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Creates a waiter that is not bound to the current thread.
    public Waiter(int unused) {
    }
}
