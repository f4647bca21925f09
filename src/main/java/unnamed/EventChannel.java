package unnamed;

/** A channel whose events go into a sink (bundled library code). */
public interface EventChannel {
    EventSink sink();
}
