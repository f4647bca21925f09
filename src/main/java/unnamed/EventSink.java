package unnamed;

/** Receives the values of an event stream (bundled library code). */
public interface EventSink {
    void emit(Object value);
}
