package unnamed;

/**
 * The default event sink, which ignores events.
 */
public final class DefaultSink extends AbstractSink {
}
