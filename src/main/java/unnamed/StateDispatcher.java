package unnamed;

/** Delivers a state change to its listener (bundled library code). */
public interface StateDispatcher {
    void dispatch(StateEvent event);
}
