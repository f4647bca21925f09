package unnamed;

/**
 * A piece of background work: its id and the constraints it runs under.
 */
public class WorkSpec {
    public final String id;
    public final NetworkConstraints constraints;

    public WorkSpec(String id, NetworkConstraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }
}
