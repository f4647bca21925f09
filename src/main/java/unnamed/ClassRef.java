/*
 * Immutable holder for one raw Class reference, fixed at construction.
 */
package unnamed;

public final class ClassRef {
    public final Class type;

    public ClassRef(Class type) {
        this.type = type;
    }
}
