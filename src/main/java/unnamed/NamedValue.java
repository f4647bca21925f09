/*
 * Pairs a name with a value by passing both to NamedEntry.
 */
package unnamed;

public final class NamedValue extends NamedEntry {
    public NamedValue(String name, Object value) {
        super(name, value);
    }
}
