package unnamed;

/**
 * The map's annotation manager as handed to the gesture detector (MapAnimationController). The
 * detector keeps it and calls nothing on it.
 */
public final class CallbackInvoker {
}
