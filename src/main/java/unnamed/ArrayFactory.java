/*
 * A Task whose call returns an empty Holder array, one slot per Element type given.
 */
package unnamed;

public final class ArrayFactory implements Task {
    public ArrayFactory(Element[] types) {
        this.types = types;
    }

    public final Element[] types;

    @Override
    public final Object call() {
        return new Holder[types.length];
    }
}
