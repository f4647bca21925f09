package unnamed;

/**
 * Tells one listener about an event, on the listener's own thread.
 */
public interface ListenerNotifier {
    void notifyListener(Object listener);

    void onNotifyListenerFailed();
}
