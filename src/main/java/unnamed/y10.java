package unnamed;

/**
 * A job whose state can be read: J() gives zz while it runs, then its value or ExceptionalState.
 */
public interface y10 {
    Object J();
}
