/*
 * Holds the conditions for running work: a network requirement wrapped in a request holder, four
 * device-state flags, content-URI triggers and two trigger delays. The no-argument constructor and
 * DEFAULT require nothing. The copy constructor shares each field with its source, and the full
 * constructor takes every value as given. equals and hashCode cover the same set of values,
 * reading the network request through getNetworkRequest, so instances with matching settings act
 * as equal keys.
 */
package unnamed;

import android.net.NetworkRequest;

import java.util.Set;

public final class NetworkConstraints {
    /**
     * Shared instance built by the no-argument constructor, so it requires no network, no device
     * state and no triggers.
     */
    public static final NetworkConstraints DEFAULT = new NetworkConstraints();

    public final NetworkRequestCompat networkRequestHolder;

    public final NetworkType requiredNetworkType;

    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;

    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;

    public final Set contentUriTriggers;

    public NetworkConstraints() {
        // The holder is built around null rather than left null, so getNetworkRequest can read its
        // field without the holder itself being null.
        this.networkRequestHolder = new NetworkRequestCompat(null);
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        // Both delays start at -1L; equals and hashCode treat them like any other value.
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = kotlin.collections.SetsKt.emptySet();
    }

    /**
     * Copies field by field. The holder and the trigger set are the same objects as the source's,
     * so later changes to that set show up in both.
     */
    public NetworkConstraints(NetworkConstraints constraints) {
        this.requiresCharging = constraints.requiresCharging;
        this.requiresDeviceIdle = constraints.requiresDeviceIdle;
        this.networkRequestHolder = constraints.networkRequestHolder;
        this.requiredNetworkType = constraints.requiredNetworkType;
        this.requiresBatteryNotLow = constraints.requiresBatteryNotLow;
        this.requiresStorageNotLow = constraints.requiresStorageNotLow;
        this.contentUriTriggers = constraints.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = constraints.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = constraints.contentTriggerMaxDelayMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class comparison; null or any other class gives false.
        if (o == null || NetworkConstraints.class != o.getClass()) return false;
        NetworkConstraints that = (NetworkConstraints) o;
        // The network request is compared by its unwrapped value from getNetworkRequest, not by
        // holder identity, so two holders with equal requests match.
        return this.requiresCharging == that.requiresCharging 
            && this.requiresDeviceIdle == that.requiresDeviceIdle
            && this.requiresBatteryNotLow == that.requiresBatteryNotLow
            && this.requiresStorageNotLow == that.requiresStorageNotLow
            && this.contentTriggerUpdateDelayMillis == that.contentTriggerUpdateDelayMillis
            && this.contentTriggerMaxDelayMillis == that.contentTriggerMaxDelayMillis
            && RuntimeChecks.areEqual(this.getNetworkRequest(), that.getNetworkRequest()) 
            && this.requiredNetworkType == that.requiredNetworkType
            && this.contentUriTriggers.equals(that.contentUriTriggers);
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over the same values equals checks, so equal instances hash
        // equally. With requiredNetworkType hash h, charging true and idle false, the start is
        // (h*31+1)*31+0.
        int result = (requiredNetworkType.hashCode() * 31 + (requiresCharging ? 1 : 0)) * 31
              + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        // Each long folds its high 32 bits into the low ones with xor before the int cast, so -1L
        // contributes -1.
        result = 31 * result + (int) (contentTriggerUpdateDelayMillis ^ (contentTriggerUpdateDelayMillis >>> 32));
        result = 31 * result + (int) (contentTriggerMaxDelayMillis ^ (contentTriggerMaxDelayMillis >>> 32));
        result = 31 * result + contentUriTriggers.hashCode();
        // A null request adds 0; getNetworkRequest is called once for the null check and again for
        // the hash.
        result = 31 * result + (getNetworkRequest() != null ? getNetworkRequest().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The text ends with ", }" after the trigger set.
        return "Constraints{" 
            + "requiredNetworkType=" + requiredNetworkType + ", " 
            + "requiresCharging=" + requiresCharging + ", "
            + "requiresDeviceIdle=" + requiresDeviceIdle + ", " 
            + "requiresBatteryNotLow=" + requiresBatteryNotLow + ", "
            + "requiresStorageNotLow=" + requiresStorageNotLow + ", " 
            + "contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis + ", " 
            + "contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis + ", "  
            + "contentUriTriggers=" + contentUriTriggers 
            + ", }";
    }

    /**
     * Returns whatever request the holder stores, cast to the platform type, which may be null as
     * for DEFAULT.
     */
    public final NetworkRequest getNetworkRequest() {
        return (NetworkRequest) this.networkRequestHolder.networkRequest;
    }

    /**
     * Takes every value with no checks. A null holder here would make getNetworkRequest, and with
     * it equals and hashCode, throw.
     */
    public NetworkConstraints(NetworkRequestCompat networkRequest, NetworkType networkType, boolean requiresCharging, boolean requiresDeviceIdle,
                       boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis,
                       long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.networkRequestHolder = networkRequest;
        this.requiredNetworkType = networkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }
}
