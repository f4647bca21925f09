package unnamed;

/**
 * Told about each opened database.
 */
public abstract class EventListener {
    public abstract void onEvent(EventData event);
}
