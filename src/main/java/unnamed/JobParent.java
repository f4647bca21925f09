package unnamed;

/**
 * A frame of a coroutine's call stack that its caller can be found through.
 */
public interface JobParent {
}
