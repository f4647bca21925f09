package unnamed;

/**
 * State of a client call while its result is prepared.
 */
public class CallState {
}
