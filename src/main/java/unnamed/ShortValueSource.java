package unnamed;

/**
 * Holds the instruction code that a ShortValue is made from.
 */
public final class ShortValueSource {
    public int instruction;
}
