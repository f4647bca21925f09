package unnamed;

/** Holds the Play services connection to drop once the account is signed out (bundled Play services code). */
public final class ClientHolder {
    public Object client;
}
