package unnamed;

/**
 * One source of a combined stream.
 */
public interface Element {
}
