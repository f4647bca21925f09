package unnamed;

public interface ResultConverter {
    /**
     * Tests whether a WorkSpec is handled.
     */
    boolean accepts(WorkSpec workSpec);

    /**
     * Builds a ProducerChannel from the given constraints.
     */
    ProducerChannel convert(NetworkConstraints constraints);
}
