package unnamed;

/** A state change (bundled library code). */
public final class StateEvent {
}
