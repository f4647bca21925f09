package unnamed;

/**
 * The state of a job's child as its parent sees it.
 */
public interface CancelToken {
}
