/*
 * Chooses one platform implementation when the class loads: the legacy one when the SDK level is
 * known and below 34, otherwise the modern one.
 */
package unnamed;

public abstract class PlatformSupport {
    public static final PlatformImpl impl;

    static {
        Integer num = SdkVersions.sdkLevel;
        impl = (num != null && num.intValue() < 34) ? new LegacyPlatformImpl() : new ModernPlatformImpl();
    }

    public PlatformSupport() {
    }

    public PlatformSupport(int i) {
    }
}
