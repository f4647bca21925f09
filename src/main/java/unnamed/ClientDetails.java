package unnamed;

/**
 * Details of the client that sends log events (its type and platform information).
 */
public class ClientDetails {
}
