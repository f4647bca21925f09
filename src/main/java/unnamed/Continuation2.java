package unnamed;

/** Continues a finished task with the value made from it. */
public interface Continuation2 {
    Object then(TaskResult task) throws Exception;
}
