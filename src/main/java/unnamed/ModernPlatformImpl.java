package unnamed;

/**
 * Platform calls for SDK level 34 and above.
 */
public final class ModernPlatformImpl extends PlatformImpl {
}
