package unnamed;

/** Something that produces events into a sink (bundled library code). */
public interface EventSource {
    EventSink sink();
}
