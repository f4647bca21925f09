package unnamed;

/** Completes its task: the producer side of a TaskResult. */
public final class TaskResultSource {
    public final TaskResult task = new TaskResult();

    public final void setResult(Object result) {
        this.task.finish(result, null);
    }

    public final void setException(Exception exception) {
        this.task.finish(null, exception);
    }
}
