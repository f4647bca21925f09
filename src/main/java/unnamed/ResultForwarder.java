package unnamed;

/**
 * Hands a finished TaskResult to a Callback. Kind 6 is the push token: a token goes to the callback
 * (which registers it); a failure is dropped, and the next registration tries again.
 */
public final class ResultForwarder {
    public final Callback target;
    public final byte kind;

    public ResultForwarder(Callback target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onComplete(TaskResult task) {
        if (task.isSuccessful()) {
            this.target.invoke(task.getResult());
        }
    }

    /** Runs one listener for a finished task on the listener's executor. */
    public static final class Delivery implements Runnable {
        public final ResultForwarder listener;
        public final TaskResult task;

        public Delivery(ResultForwarder listener, TaskResult task) {
            this.listener = listener;
            this.task = task;
        }

        @Override
        public final void run() {
            this.listener.onComplete(this.task);
        }
    }
}
