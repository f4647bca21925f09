package unnamed;

/** Tells whether an event payload concerns a subscription, and the value it then reports (bundled library code). */
public interface EventMatcher {
    boolean matches(Object payload);

    Object value();
}
