package unnamed;

/**
 * States of a channel's close handler slot besides "none" (null) and a registered handler:
 * PENDING, the channel closed before a handler came; INVOKED, the handler has run.
 */
public final class HandlerStates {
    public static final StateMarker PENDING = new StateMarker("CLOSE_HANDLER_CLOSED");
    public static final StateMarker INVOKED = new StateMarker("CLOSE_HANDLER_INVOKED");
}
