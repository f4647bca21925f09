package unnamed;

/** One listener of a broadcast: what it matches and where results go (bundled library code). */
public final class Subscription {
    public EventMatcher matcher;
    public EventSink sink;
}
