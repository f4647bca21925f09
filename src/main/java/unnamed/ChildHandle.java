package unnamed;

/**
 * A parent job's handle on a child job.
 */
public interface ChildHandle extends DisposableHandle {
}
