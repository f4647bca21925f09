package unnamed;

/**
 * Tells the listener of a ListenerRegistry about an event; when the listener is gone the
 * notifier hears that instead.
 */
public final class ListenerDispatch implements Runnable {
    public final byte kind;
    public final ListenerRegistry registry;
    public final ListenerNotifier notifier;

    public ListenerDispatch(byte kind, ListenerRegistry registry, ListenerNotifier notifier, boolean unused) {
        this.kind = kind;
        this.registry = registry;
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        TaggedListener registration = (TaggedListener) registry.registration;
        if (registration == null || registration.listener == null) {
            notifier.onNotifyListenerFailed();
            return;
        }
        try {
            notifier.notifyListener(registration.listener);
        } catch (RuntimeException e) {
            notifier.onNotifyListenerFailed();
            throw e;
        }
    }
}
