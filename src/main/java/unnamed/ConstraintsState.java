package unnamed;

/**
 * The network state a constraint is checked against.
 */
public class ConstraintsState {
    public boolean connected;
    public boolean charging;
    public boolean validated;
    public boolean metered;
    public boolean roaming;
    public boolean networkAvailable;
    public boolean blocked;
    public boolean pending;
    public boolean satisfied;
}
