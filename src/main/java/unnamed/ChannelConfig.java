/*
 * Reads the default channel buffer size from a system property once, with fallback 64.
 */
package unnamed;

public final class ChannelConfig {
    public static final ChannelConfig INSTANCE = new ChannelConfig();
    public static final int defaultBuffer = (int) ActivityCounter.readSystemLong("kotlinx.coroutines.channels.defaultBuffer", 64L, 1, 2147483646);
}
