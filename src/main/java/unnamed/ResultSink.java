package unnamed;

/** Takes the result of a finished task (bundled library code). */
public interface ResultSink {
    void complete(Object result);
}
