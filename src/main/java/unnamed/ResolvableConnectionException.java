package unnamed;

public final class ResolvableConnectionException extends Exception {
    public final gf connectionResult;

    public ResolvableConnectionException(gf result) {
        // The result must have a non-zero e and a non-null f.
        TrackingHelpers.requireCondition("ResolvableConnectionException can only be created with a connection result containing a resolution.", result.e != 0 && result.f != null);
        this.connectionResult = result;
    }
}
