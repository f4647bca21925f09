package unnamed;

/** A Play services API connection (bundled Play services code). */
public abstract class ConnectionClient {
    public com.google.android.gms.common.internal.GmsClient baseClient;

    public abstract void retry();
}
