package unnamed;

/**
 * Runs one notification of a ListenerRegistry on the registry's looper: the notifier gets the
 * registered listener, or is told that it failed when the registration is gone.
 */
public final class ListenerNotifyTask implements Runnable {
    public final ListenerRegistry registry;
    public final ListenerNotifier notifier;

    public ListenerNotifyTask(ListenerRegistry registry, ListenerNotifier notifier) {
        this.registry = registry;
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        Object registration = this.registry.registration;
        if (!(registration instanceof TaggedListener)) {
            this.notifier.onNotifyListenerFailed();
            return;
        }
        try {
            this.notifier.notifyListener(((TaggedListener) registration).listener);
        } catch (RuntimeException e) {
            this.notifier.onNotifyListenerFailed();
            throw e;
        }
    }
}
