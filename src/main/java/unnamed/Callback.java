package unnamed;

/** Receives one value, such as a task's result, and returns a value (often Unit or null). */
public interface Callback {
    Object invoke(Object value);
}
