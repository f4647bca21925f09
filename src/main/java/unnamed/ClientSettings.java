package unnamed;

/**
 * Settings of a client of a remote service, such as the account it acts for.
 */
public class ClientSettings {
}
