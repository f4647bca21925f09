/*
 * Wraps a constant value as an expression whose array form is a literal tag plus the value,
 * unwraps nested literals and compares by value.
 */
package unnamed;

public final class LiteralExpression extends Selector {
    public Object value;

    public final Object[] toArray() {
        return new Object[]{"literal", this.value};
    }

    public final Object unwrap() {
        Object obj = this.value;
        // Style property values are rejected: the case is reported and null is returned instead of
        // the value.
        if (obj instanceof StylePropertyValue) {
            Exceptions.report("PropertyValue are not allowed as an expression literal, use value instead.");
            return null;
        }
        // Nested literals unwrap recursively, so a literal holding a literal holding 5 yields 5.
        return obj instanceof LiteralExpression ? ((LiteralExpression) obj).unwrap() : obj;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class and equal superclass state before the values are compared.
        if (obj == null || LiteralExpression.class != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        LiteralExpression literalExpression = (LiteralExpression) obj;
        Object obj2 = this.value;
        if (obj2 != null) {
            return obj2.equals(literalExpression.value);
        }
        return literalExpression.value == null;
    }

    public final int hashCode() {
        int hashCode = super.hashCode() * 31;
        Object obj = this.value;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    public final String toString() {
        Object obj = this.value;
        // Strings print quoted, so abc prints as "abc". Other values go through String.valueOf,
        // and null prints as null.
        return obj instanceof String ? "\"" + obj + "\"" : String.valueOf(obj);
    }
}
