package unnamed;

/**
 * A batch of log events sent to the logging backend.
 */
public abstract class LogRequestBase {
}
