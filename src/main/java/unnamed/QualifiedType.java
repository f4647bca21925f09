/*
 * Pairs a qualifier class with a component type, and compares and hashes by both, so the pair can
 * serve as a map or set key.
 */
package unnamed;

/**
 * A component type together with the qualifier annotation that tells same-typed components apart.
 */
public final class QualifiedType {
    public final Class qualifier;
    public final Class type;

    public QualifiedType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof QualifiedType)) {
            return false;
        }
        QualifiedType o = (QualifiedType) other;
        return qualifier.equals(o.qualifier) && type.equals(o.type);
    }

    @Override
    public final int hashCode() {
        // For example, a qualifier hash of 2 and a type hash of 3 give 2*31+3 = 65, and swapping
        // the two classes gives 3*31+2 = 95.
        return qualifier.hashCode() * 31 + type.hashCode();
    }
}
