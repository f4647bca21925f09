package unnamed;

/**
 * Holds the platform NetworkRequest (a) that work needs, or null for none.
 */
public final class ib0 {
    public final Object a;

    public ib0(Object networkRequest) {
        this.a = networkRequest;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ib0 && java.util.Objects.equals(a, ((ib0) other).a);
    }

    @Override
    public final int hashCode() {
        return a == null ? 0 : a.hashCode();
    }
}
