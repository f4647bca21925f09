package unnamed;

/** An event handed to the subscriptions of a broadcast (bundled library code). */
public final class Event {
    public Object payload;
}
