package unnamed;

/**
 * Deadline and timeout settings of a Source.
 */
public class TimeoutPolicy {
}
