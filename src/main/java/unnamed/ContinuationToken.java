package unnamed;

import java.util.ArrayList;

/**
 * Kind 14: a named marker object that only equals itself. Kind 12: the container that collects a
 * database's schema migrations in the order they are added.
 */
public final class ContinuationToken {
    public final String name;
    public final byte kind;
    public final ArrayList items = new ArrayList();

    public ContinuationToken(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    public ContinuationToken(byte kind) {
        this(null, kind);
    }

    public final void add(Object item) {
        items.add(item);
    }

    @Override
    public final String toString() {
        return kind == 14 ? '<' + name + '>' : super.toString();
    }
}
