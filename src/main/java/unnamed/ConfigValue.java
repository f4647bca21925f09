/*
 * Key holding an enabled flag and a name, both read out of a PendingCallback at construction, with
 * value equality on those two fields. DEFAULT is built from a callback whose timeoutFlag is false.
 */
package unnamed;

import java.util.Arrays;

public final class ConfigValue implements Key {
    public static final ConfigValue DEFAULT;
    public final boolean enabled;
    public final String name;

    static {
        PendingCallback pendingCallback = new PendingCallback();
        pendingCallback.timeoutFlag = Boolean.FALSE;
        DEFAULT = new ConfigValue(pendingCallback);
    }

    public ConfigValue(PendingCallback pendingCallback) {
        // timeoutFlag must be a non-null Boolean and pollId a String or null; otherwise the cast
        // or the unboxing throws.
        this.enabled = ((Boolean) pendingCallback.timeoutFlag).booleanValue();
        this.name = (String) pendingCallback.pollId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigValue)) {
            return false;
        }
        ConfigValue configValue = (ConfigValue) obj;
        return RuntimeChecks.areEqual(null, null) && this.enabled == configValue.enabled && RuntimeChecks.areEqual(this.name, configValue.name);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three slots that equals compares, with a constant null first, so equal
        // values give equal hash codes.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.name});
    }
}
