package unnamed;

/**
 * Metrics of one log source: its name and the events it dropped.
 */
public final class LogEvent {
    public final String logSource;
    public final java.util.List logEventDropped;

    public LogEvent(String logSource, java.util.List logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
