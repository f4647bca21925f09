package unnamed;

/** A stream of values: collect hands each value to the collector in order. */
public interface ValueStream {
    Object collect(ValueCollector collector);
}
