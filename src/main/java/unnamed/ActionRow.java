package unnamed;

/**
 * A class of several library roles (merged by the shrinker):
 * - a debug string builder: new ActionRow(className), then add(name, value) rows, read by
 *   toString as "className{name=value, ...}"; next is the last row, name and value a row's own;
 * - a persisted string queue: deque (also queue) of entries, the prefs they are saved to and the
 *   executor that saves them;
 * - the receiver of a credential request's outcome (deliver);
 * - the builder of a transport destination (backendName, extras, build()).
 */
public class ActionRow {
    public final String className;
    public final ActionRow head;
    public Object next;
    public String name;
    public Object value;
    public Object deque;
    public Object queue;
    public Object prefs;
    public Object executor;
    public String backendName;
    public byte[] extras;
    public Object delivered;

    public ActionRow() {
        this.className = null;
        this.head = null;
    }

    public ActionRow(String className) {
        this.className = className;
        this.head = new ActionRow();
        this.next = this.head;
    }

    /** Appends a name=value row. */
    public final ActionRow add(String name, Object value) {
        ActionRow row = new ActionRow();
        ((ActionRow) this.next).next = row;
        this.next = row;
        row.name = name;
        row.value = value;
        return this;
    }

    /** Takes the outcome of a request: its result or its failure. */
    public void deliver(Object outcome) {
        this.delivered = outcome;
    }

    /** The destination built from backendName and extras. */
    public final TransportTarget build() {
        return new TransportTarget(backendName, extras);
    }

    @Override
    public String toString() {
        if (head == null) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (ActionRow row = (ActionRow) head.next; row != null; row = (ActionRow) row.next) {
            sb.append(separator);
            separator = ", ";
            if (row.name != null) {
                sb.append(row.name).append('=');
            }
            sb.append(row.value);
        }
        return sb.append('}').toString();
    }
}
