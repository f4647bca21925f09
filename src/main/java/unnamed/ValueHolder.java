package unnamed;

/** Holds one value of an event stream (bundled library code). */
public final class ValueHolder {
    public Object value;
}
