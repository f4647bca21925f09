package unnamed;

/**
 * The database that a DAO's state is read from and written to.
 */
public class StateSource {
}
