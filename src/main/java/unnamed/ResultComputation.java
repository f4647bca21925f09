package unnamed;

/** Work whose result, or failure, goes to a ResultCallback (bundled library code). */
public interface ResultComputation {
    Object compute() throws Exception;
}
