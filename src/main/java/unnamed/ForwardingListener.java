/*
 * An EventListener that hands every event, unchanged, to the DispatchCallback given at
 * construction.
 */
package unnamed;

public final class ForwardingListener extends EventListener {
    public final DispatchCallback handler;

    public ForwardingListener(DispatchCallback handler) {
        this.handler = handler;
    }

    @Override
    public final void onEvent(EventData event) {
        this.handler.invoke(event);
    }
}
