package unnamed;

/**
 * Slot for the latest value of one combined source.
 */
public class Holder {
    /** The latest value (an open database for database callbacks). */
    public Object event;
}
