/*
 * Receives integer-typed events with a payload, and a separate cleared notice.
 */
package unnamed;

public interface Listener {
    void onEvent(int eventType, Object data);

    void onCleared();
}
