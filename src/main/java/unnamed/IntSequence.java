package unnamed;

/** A sequence of ints that can be walked with an IntSequenceIterator. */
public interface IntSequence extends Iterable {
}
