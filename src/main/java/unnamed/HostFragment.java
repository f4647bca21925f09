package unnamed;

/**
 * A fragment that hosts views; its container is a DialogViewAdapter.
 */
public abstract class HostFragment {
}
