package unnamed;

/**
 * A named task of a task queue; nextDelay runs it once and returns the delay in nanoseconds
 * before it runs again, or -1 to not run again.
 */
public abstract class ScheduledTask {
    public final String name;
    public final boolean cancelable;

    public ScheduledTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long nextDelay();

    @Override
    public String toString() {
        return name;
    }
}
