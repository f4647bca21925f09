package unnamed;

/**
 * The origin of an event, told the event's code and payload.
 */
public interface iz {
    void c(int code, Object payload);
}
