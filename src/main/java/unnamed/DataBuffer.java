package unnamed;

/**
 * A growable byte buffer that a Source reads into.
 */
public final class DataBuffer {
}
