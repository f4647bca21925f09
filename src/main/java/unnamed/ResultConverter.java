package unnamed;

public interface ResultConverter {
    /**
     * Tests whether a p31 is handled.
     */
    boolean accepts(p31 workSpec);

    /**
     * Builds an la from the given constraints.
     */
    la convert(NetworkConstraints constraints);
}
