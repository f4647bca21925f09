package unnamed;

public final class ResolvableConnectionException extends Exception {
    public final ConnectionResult connectionResult;

    public ResolvableConnectionException(ConnectionResult result) {
        // The result must have a non-zero statusCode and a non-null resolution.
        TrackingHelpers.requireCondition("ResolvableConnectionException can only be created with a connection result containing a resolution.", result.statusCode != 0 && result.resolution != null);
        this.connectionResult = result;
    }
}
