package unnamed;

/**
 * A count of dropped log events and why they were dropped.
 */
public final class DroppedEvent {
    public final long eventsDroppedCount;
    public final Object reason;

    public DroppedEvent(long eventsDroppedCount, Object reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}
