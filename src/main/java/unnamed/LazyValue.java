package unnamed;

/** A value made by its initializer on first use, then kept; safe to read from any thread. */
public final class LazyValue {
    private static final Object UNSET = new Object();
    private Task initializer;
    private volatile Object value = UNSET;

    public LazyValue(Task initializer) {
        this.initializer = initializer;
    }

    public final Object getValue() {
        Object current = this.value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            if (this.value == UNSET) {
                this.value = this.initializer.call();
                this.initializer = null;
            }
            return this.value;
        }
    }

    /** Whether the value has been made already. */
    public final boolean isInitialized() {
        return this.value != UNSET;
    }
}
