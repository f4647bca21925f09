package unnamed;

/**
 * Platform calls for SDK levels below 34.
 */
public final class LegacyPlatformImpl extends PlatformImpl {
}
