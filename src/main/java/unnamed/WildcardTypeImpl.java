/*
 * Serializable WildcardType holding exactly one upper bound and at most one lower bound, each
 * normalised through TypeUtils. Equality is checked through TypeUtils.typesEqual against any
 * WildcardType, and toString renders Java wildcard syntax.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type lowerBound;
    public final Type upperBound;

    /**
     * A lower bound requires the upper bound to be exactly Object.class, giving ? super T;
     * otherwise the single upper bound is kept and lowerBound is null. Any other array lengths
     * fail checkArgument.
     */
    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        IndexChecks.checkArgument(lowerBounds.length <= 1);
        IndexChecks.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            TypeUtils.checkType(lowerBounds[0]);
            IndexChecks.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = TypeUtils.normalize(lowerBounds[0]);
            this.upperBound = Object.class;
            return;
        }
        Objects.requireNonNull(upperBounds[0]);
        TypeUtils.checkType(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = TypeUtils.normalize(upperBounds[0]);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && TypeUtils.typesEqual(this, (WildcardType) obj);
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // A fresh one-element array is returned on each call, or the shared empty array when there
        // is no lower bound.
        return type != null ? new Type[]{type} : TypeUtils.EMPTY_TYPES;
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        // The lower bound contributes its hash plus 31, or 1 when absent, and is XORed with the
        // upper bound's hash plus 31.
        int hashCode = type != null ? type.hashCode() + 31 : 1;
        return hashCode ^ (this.upperBound.hashCode() + 31);
    }

    @Override
    public final String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + TypeUtils.typeToString(type);
        }
        Type type2 = this.upperBound;
        // An Object upper bound with no lower bound prints as a bare "?".
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + TypeUtils.typeToString(type2);
    }
}
