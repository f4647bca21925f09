package unnamed;

/** A mutable slot that a lambda shares with the code that builds it, for a view made later. */
public final class EmailHolder {
    public Object value;
}
