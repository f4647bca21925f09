/*
 * Builds selectors as a tree of a name plus child selectors, and turns them into nested Object
 * arrays or bracketed text. of strips one pair of surrounding quotes from a string and makes it a
 * literal child of a get node. toArray and toString walk the children recursively, while equals
 * and hashCode compare name and children deeply.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class Selector {
    public final String name;
    public final Selector[] children;

    public Selector() {
        this.name = null;
        this.children = null;
    }

    public Selector(String name, Selector... children) {
        this.name = name;
        this.children = children;
    }

    public static Selector of(String str) {
        LiteralExpression literal = parseLiteral(str);
        return new Selector("get", literal);
    }

    public static LiteralExpression parseLiteral(String str) {
        LiteralExpression expr = new LiteralExpression();

        // Quotes are stripped only when the string is longer than one character and both ends are
        // quotes: "abc" in quotes becomes abc, while a lone quote character stays as it is.
        if (str.length() > 1 &&
                str.charAt(0) == '"' &&
                str.charAt(str.length() - 1) == '"')
            expr.value = str.substring(1, str.length() - 1);
        else
            expr.value = str;

        return expr;
    }

    public Object[] toArray() {
        ArrayList<Object> array = new ArrayList<>();

        array.add(name);

        if (children != null) {
            // Literal children contribute their unwrapped value; every other child becomes a
            // nested array headed by its own name.
            for (Selector child : children) {
                if (child instanceof LiteralExpression)
                    array.add(((LiteralExpression) child).unwrap());
                else
                    array.add(child.toArray());
            }
        }

        return array.toArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Selector)) return false;

        Selector other = (Selector) obj;

        return (other.name == null ? name == null : other.name.equals(name)) &&
                Arrays.deepEquals(children, other.children);
    }

    @Override
    public int hashCode() {
        int result = 31 * (name != null ? name.hashCode() : 0);
        result += Arrays.hashCode(children);
        return result;
    }

    @Override
    public String toString() {
        // Example: a node a with one childless child b prints ["a", ["b"]].
        StringBuilder result = new StringBuilder("[\"").append(name).append("\"");

        if (children != null) for (Selector child : children)
            result.append(", ").append(child.toString());

        return result.append("]").toString();
    }
}
