package unnamed;

/**
 * A call's target: the connected client of the remote service.
 */
public class RequestHolder {
    public com.google.android.gms.common.internal.GmsClient options;
}
