package unnamed;

/**
 * Platform calls that differ by SDK level.
 */
public abstract class PlatformImpl {
}
