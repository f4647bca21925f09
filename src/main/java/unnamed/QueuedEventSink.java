package unnamed;

/** An event sink that queues values and errors for its reader (bundled library code). */
public interface QueuedEventSink extends EventSink {
    void send(Object value);

    void sendError(ErrorPayload error);
}
