package unnamed;

/**
 * The main-dispatcher factory built into the app, listed instead of a service-loader lookup.
 */
public final class BuiltInProvider {
}
